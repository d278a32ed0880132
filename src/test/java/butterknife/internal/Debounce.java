package butterknife.internal;

/**
 * ButterKnife lets one click through per main-looper turn and re-enables clicks by a message on
 * the main looper. Robolectric drops that message when a test ends, which would leave clicks off
 * for the next test class in the same sandbox; a device starts each process with clicks on.
 */
public final class Debounce {
    private Debounce() {
    }

    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
