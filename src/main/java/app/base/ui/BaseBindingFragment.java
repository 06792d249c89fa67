/*
 * Base fragment that builds its view from a ViewBinding supplied by the subclass and holds that
 * binding only while the view exists. onCreateView stores the binding and returns its root, and
 * onDestroyView clears it. Menu visibility changes reach subclasses only while a binding is held.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment {
    public VB binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setBinding(createBinding(inflater, container));
        return getBinding().getRoot();
    }

    public abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * No-op hook, called from setMenuVisibility only while binding is non-null, so overrides can
     * call getBinding without it throwing.
     */
    public void onMenuVisibilityChanged(boolean isVisible) {}

    public final void setBinding(VB vb) {
        this.binding = vb;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone: the binding must not keep it
        setBinding(null);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // setMenuVisibility can run before onCreateView or after onDestroyView, and this check
        // keeps the hook from running without a view.
        if (binding != null) {
            onMenuVisibilityChanged(menuVisible);
        }
    }

    /**
     * Throws NullPointerException before onCreateView has run and after onDestroyView.
     */
    public final VB getBinding() {
        VB vb = this.binding;
        if (vb != null) return vb;
        throw null;
    }

    @Override
    public Integer provideLayoutId() {
        return null;
    }
}
