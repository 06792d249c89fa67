/*
 * ViewHolder that keeps the ViewBinding it was built from and uses that binding's root as the item
 * view, so subclasses reach row views through getBinding.
 */
package app.base.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    private final VB binding;

    public final VB getBinding() {
        return this.binding;
    }

    public BaseViewHolder(VB vb) {
        super(vb.getRoot());
        this.binding = vb;
    }
}
