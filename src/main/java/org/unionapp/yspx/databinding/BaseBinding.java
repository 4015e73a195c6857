package org.unionapp.yspx.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Shared base of the binding classes written in place of the data-binding plugin's: the layouts
 * bind views only, no variables.
 */
abstract class BaseBinding extends ViewDataBinding {

    BaseBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
