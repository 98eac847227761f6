package com.c.a;

/**
 * Stand-in for the crash-report kit, under the name the app's code uses; see {@code a.a.a.a.f}.
 */
public class h {
}
