/*
 * Holds the five views of the Alipay account form: the account, name and SMS code fields, the
 * button that requests the code, and the save button.
 */
package org.unionapp.yspx.databinding;

import android.view.View;

import android.widget.Button;
import android.widget.EditText;

import org.unionapp.yspx.R;

public class FragmentAddAliPayBinding extends BaseBinding {

    public final EditText etAccount;
    public final EditText etName;
    public final EditText etCode;
    public final Button btnCode;
    public final Button btnSave;

    /**
     * The lookups run once and the fields are final, so a re-inflated layout needs a new binding.
     */
    public FragmentAddAliPayBinding(View root) {
        super(root);
        etAccount = (EditText) root.findViewById(R.id.et_account);
        etName = (EditText) root.findViewById(R.id.et_name);
        etCode = (EditText) root.findViewById(R.id.et_code);
        btnCode = (Button) root.findViewById(R.id.btn_code);
        btnSave = (Button) root.findViewById(R.id.btn_save);
    }
}
