/* Stand-in for the app's toast helper under a made-up package (lib.toast): one toast's text and duration. */
package lib.toast.core;

public class ToastInfo {
    public int duration;
    public CharSequence text;
}
