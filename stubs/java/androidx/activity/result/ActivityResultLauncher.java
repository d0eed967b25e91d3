/* Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity >= 1.2, whose
   savedstate 1.1 fails with Debian's aapt): PictureSelector's forResult(launcher) overloads name it,
   so javac needs it to pick forResult(listener). */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);

    public abstract void unregister();
}
