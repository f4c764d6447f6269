package listener;

/**
 * Stand-in for the UpdateAppUtils library's button listener: called when the user taps the cancel
 * button of the update dialog. The result says whether the caller handled the tap; the dialog is
 * dismissed either way.
 */
public interface OnBtnClickListener {
    boolean onClick();
}
