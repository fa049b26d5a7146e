package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Pulses the "NOT SHARING!" overlay: the animated value becomes the view's alpha. */
public final class OverlayPulseListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;

    public OverlayPulseListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setAlpha((Float) animation.getAnimatedValue());
    }
}
