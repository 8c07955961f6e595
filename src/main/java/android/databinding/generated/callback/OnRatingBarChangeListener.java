/*
 * Adapts a rating bar callback into a call on a shared Listener, tagged with a fixed source id so
 * one listener can tell several bars apart.
 */
package android.databinding.generated.callback;

public final class OnRatingBarChangeListener implements android.widget.RatingBar.OnRatingBarChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnRatingBarChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRatingChanged(android.widget.RatingBar arg0, float arg1, boolean arg2) {
        // Forwards all three arguments unchanged, with mSourceId first.
        mListener._internalCallbackOnRatingChanged(
            mSourceId , arg0, arg1, arg2);
    }

    public interface Listener {
        void _internalCallbackOnRatingChanged(int sourceId , android.widget.RatingBar ratingBar, float arg1, boolean arg2);
    }
}
