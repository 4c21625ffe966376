// Stand-in for the unserved Fragmentation library's SupportFragmentDelegate: only the visibility
// its callers read; the app's SupportFragment keeps it up to date.
package me.yokeyword.fragmentation;

public class SupportFragmentDelegate {
    private boolean supportVisible;

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public void setSupportVisible(boolean visible) {
        supportVisible = visible;
    }
}
