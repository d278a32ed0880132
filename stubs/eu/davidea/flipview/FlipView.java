// Working replacement for eu.davidea:flipview (the one version Maven Central serves is built for Java 21): a ViewFlipper that flips with a fade.
package eu.davidea.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ViewFlipper;

public class FlipView extends ViewFlipper {

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        setInAnimation(in);
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(300);
        setOutAnimation(out);
    }
}
