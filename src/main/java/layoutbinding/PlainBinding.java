package layoutbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: views are found by id in the subclass constructor, a set
 * variable marks the binding dirty, and executePendingBindings copies the variables into the views
 * through bindViews.
 */
public abstract class PlainBinding extends ViewDataBinding {
    private boolean dirty;

    protected PlainBinding(View root, Object component) {
        super(component, root, 0);
        setRootTag(root);
    }

    protected abstract void bindViews();

    protected final void markDirty() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        bindViews();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
