package app.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {

    public VB mBinding;

    public abstract VB createBinding();

    /**
     * Throws NullPointerException until onCreate has stored a binding, or if createBinding
     * returned null.
     */
    public final VB getBinding() {
        VB vb = this.mBinding;
        if (vb != null) return vb;
        throw null;
    }

    public final void setBinding(VB vb) {
        this.mBinding = vb;
    }


    @Nullable
    @Override
    public Integer provideLayoutId() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs beforeCreate once. Passing null drops the saved state, so the base
        // class restores nothing from it.
        super.onCreate(null);
        setBinding(createBinding());
        View root = getBinding().getRoot();
        setContentView(root);
    }
}
