/*
 * Drives view visibility while the search inputs slide back up over the result list.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Animation listener for the slide back to input; it reverses ShowResultsListener.
 */
class HideResultsListener implements Animator.AnimatorListener {

    final SearchFragment fragment;

    HideResultsListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The inputs are made visible first so they are seen while sliding; the floating button
        // goes away at once.
        fragment.inputWrapper.setVisibility(View.VISIBLE);
        fragment.fab.hide();
        fragment.fab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Results are removed only after the slide ends, so they stay visible underneath until
        // covered.
        fragment.resultsView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
