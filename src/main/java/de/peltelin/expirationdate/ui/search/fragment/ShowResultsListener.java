/*
 * Sets view visibility while the search inputs slide down off the result list.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.animation.Animator;
import android.view.View;

class ShowResultsListener implements Animator.AnimatorListener {

    final SearchFragment fragment;

    ShowResultsListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The list must be visible at the start so it shows as the inputs slide away.
        fragment.resultsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.inputWrapper.setVisibility(View.GONE);
        // The button appears only once the inputs are gone, giving the way back through
        // FabClickListener.
        fragment.fab.setVisibility(View.VISIBLE);
        fragment.fab.show();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
