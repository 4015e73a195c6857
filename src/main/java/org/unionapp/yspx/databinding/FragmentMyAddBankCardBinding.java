/*
 * Holds the bank card form views: the row that opens the bank picker, the text showing the picked
 * bank, the card, name, branch address and SMS code fields, and the code and save buttons.
 */
package org.unionapp.yspx.databinding;

import android.view.View;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.unionapp.yspx.R;

public class FragmentMyAddBankCardBinding extends BaseBinding {

    public final RelativeLayout rlSelect;
    public final TextView tvBackName;
    public final EditText etAccount;
    public final EditText etName;
    public final EditText etBankAddress;
    public final EditText etCode;
    public final Button btnCode;
    public final Button btnSave;

    public FragmentMyAddBankCardBinding(View root) {
        super(root);
        // rl_select is the row FragmentMyAddAccountTest taps to start ActivityMySelectOpenAccount.
        // The bank picked there appears in tv_back_name.
        rlSelect = (RelativeLayout) root.findViewById(R.id.rl_select);
        tvBackName = (TextView) root.findViewById(R.id.tv_back_name);
        etAccount = (EditText) root.findViewById(R.id.et_account);
        etName = (EditText) root.findViewById(R.id.et_name);
        etBankAddress = (EditText) root.findViewById(R.id.et_bank_address);
        etCode = (EditText) root.findViewById(R.id.et_code);
        btnCode = (Button) root.findViewById(R.id.btn_code);
        btnSave = (Button) root.findViewById(R.id.btn_save);
    }
}
