// Stand-in for the unserved Fragmentation library's DefaultHorizontalAnimator: a new fragment
// slides in sideways and slides out again when popped (the platform's slide animations).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.slide_in_left, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
