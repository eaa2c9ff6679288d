// Stand-in for androidx.fragment.app.DialogFragment: show() adds it to a FragmentManager; its view (onCreateView)
// goes into the Dialog from onCreateDialog, shown in onStart; dismissing either one removes the other.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    private boolean dismissed = true;
    private Dialog dialog;

    public Dialog getDialog() { return dialog; }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    /**
     * dismiss() and dismissAllowingStateLoss() do the same here, both removing the fragment with
     * commitAllowingStateLoss; in the library dismiss() uses commit(), which throws once the state
     * is saved.
     */
    public void dismiss() { dismissInternal(); }

    public void dismissAllowingStateLoss() { dismissInternal(); }

    private void dismissInternal() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismissInternal);
            return;
        }
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(requireContext()); }

    @Override
    View performCreateView(ViewGroup container) {
        if (container != null) return super.performCreateView(container);
        dialog = onCreateDialog(null);
        dismissed = false;
        View v = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (v != null) dialog.setContentView(v);
        dialog.setOnDismissListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) { dismissInternal(); }
}
