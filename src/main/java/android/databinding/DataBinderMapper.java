/*
 * Turns a layout resource id into the binding object for an inflated view. The single-view
 * getDataBinder picks one of seven binding classes by layout id and hands the root view to its
 * constructor; every other id, and every call with a view array, yields null. getLayoutId goes the
 * other way, from a root tag to a layout id, and knows only one tag. The component argument is
 * accepted but never read.
 */
package android.databinding;

import android.view.View;

import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.Fragment1MobanBinding;
import org.unionapp.yspx.databinding.FragmentAddAliPayBinding;
import org.unionapp.yspx.databinding.FragmentFragment3MobanBinding;
import org.unionapp.yspx.databinding.FragmentFragmentInformationBinding;
import org.unionapp.yspx.databinding.FragmentMyAddBankCardBinding;
import org.unionapp.yspx.databinding.FragmentShopClassifyListItemBinding;
import org.unionapp.yspx.databinding.PopupwindowHomeWyqBinding;

/**
 * Written by hand in place of the data-binding plugin's output: maps each bound layout to its
 * binding class.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 14;

    /**
     * Each case builds a fresh binding around the given root view, so two calls with the same view
     * give two distinct objects. An id missing from this switch falls through to null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment1_moban:
                return new Fragment1MobanBinding(view);
            case R.layout.fragment_add_ali_pay:
                return new FragmentAddAliPayBinding(view);
            case R.layout.fragment_my_add_bank_card:
                return new FragmentMyAddBankCardBinding(view);
            case R.layout.fragment_fragment_information:
                return new FragmentFragmentInformationBinding(view);
            case R.layout.fragment_fragment3_moban:
                return new FragmentFragment3MobanBinding(view);
            case R.layout.fragment_shop_classify_list_item:
                return new FragmentShopClassifyListItemBinding(view);
            case R.layout.popupwindow_home_wyq:
                return new PopupwindowHomeWyqBinding(view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The root tag "layout/<name>_0" of a layout that is bound from a plain view.
     */
    int getLayoutId(String tag) {
        return "layout/popupwindow_home_wyq_0".equals(tag) ? R.layout.popupwindow_home_wyq : 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
