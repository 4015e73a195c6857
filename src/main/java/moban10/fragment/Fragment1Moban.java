/*
 * Inflates the fragment1_moban layout into its binding. Once the host activity exists, it hands
 * the context and that binding to a new SignInMoban and calls initData.
 */
package moban10.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.BaseFragment;

import moban10.other.SignInMoban;

import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.Fragment1MobanBinding;

/**
 * 首页: opening it signs the user in and shows the sign-in popup under the toolbar.
 */
public class Fragment1Moban extends BaseFragment {

    private Fragment1MobanBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment's root view is returned to the caller and
        // attached there, not added to container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment1_moban, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before this, so binding is already set when SignInMoban receives it.
        new SignInMoban(context, binding).initData();
    }
}
