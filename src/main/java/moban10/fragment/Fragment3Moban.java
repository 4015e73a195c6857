/*
 * Shows company categories as scrollable tabs over a ViewPager, with a search box above them. On
 * activity creation it requests the category list over HTTP; responseSucceed parses it into
 * parallel lists of ids, names and logos, then sends message 1 to the handler. The handler runs
 * initFragment, which creates one FragmentShopClassifyListItemMoban per category, with its id as
 * the "id" argument, and a custom tab view for each page. Selecting a page calls onRefreshs on its
 * fragment. Tapping search hides the keyboard, then calls setUserVisibleHint(true) on the current
 * page.
 */
package moban10.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.FragmentFragment3MobanBinding;

@NBSInstrumented
public class Fragment3Moban extends BaseFragment implements IHttpRequest{
    /**
     * Set in onCreateView; every other method reaches its views through it, so none of them may
     * run before the view exists.
     */
    public FragmentFragment3MobanBinding binding = null;
    public static Fragment3Moban activityShopClassify;
    private View bottom;
    private LinearLayout mGroupTop1, mGroupTop2;
    private TabAdapterMy tabAdapter;
    /**
     * mDatas, imgs and ids are parallel lists: index i holds the name, logo URL and id of the same
     * category. responseSucceed fills them together, and initFragment and the tab adapter read
     * them by index.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<String> imgs = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * One page fragment per category, in the same order as mDatas; onPageSelected and the search
     * click look pages up here by the pager's current item.
     */
    private List<FragmentShopClassifyListItemMoban> fragmentlist = new ArrayList<>();
    private int height = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment3_moban, container, false);
         return binding.getRoot();
        }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Exposed through a static field so other classes can reach this instance. onDestroy
        // clears it.
        activityShopClassify = this;
        // The tabs are not built here; they are built only when the handler processes the message
        // that the response sends.
        requestClassifyData();
        initView();
        initClick();
    }

    private void initView() {
        bottom = binding.bottom;
        mGroupTop2 = binding.groupTop2;
    }

    private void initFragment() {
        //ViewPager
        for (int i = 0; i < mDatas.size(); i++) {
            FragmentShopClassifyListItemMoban fragmentShopClassifyListItem = new FragmentShopClassifyListItemMoban();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids.get(i));
            fragmentShopClassifyListItem.setArguments(bundle);
            fragmentlist.add(fragmentShopClassifyListItem);
        }
        // The pager adapter keeps this same list, so fragmentlist and the pager's pages stay
        // index-aligned.
        tabAdapter = new TabAdapterMy(getChildFragmentManager(), fragmentlist);
        binding.pager.setAdapter(tabAdapter);
        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) exists for every i
        // below getCount when the custom views are set.
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            binding.tabs.getTabAt(i).setCustomView(tabAdapter.getTabView(i));
        }
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection calls onRefreshs on the fragment of the page the pager now shows.
                FragmentShopClassifyListItemMoban fragmentShopClassifyListItemMoban = fragmentlist.get(binding.pager.getCurrentItem());
                fragmentShopClassifyListItemMoban.onRefreshs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initClick() {
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFouse();
                // With no categories loaded, fragmentlist is empty and get would throw, so the
                // click stops after clearing focus.
                if (fragmentlist.isEmpty()) return;
                FragmentShopClassifyListItemMoban fragmentShopClassifyListItemMoban = fragmentlist.get(binding.pager.getCurrentItem());
                fragmentShopClassifyListItemMoban.setUserVisibleHint(true);
            }
        });
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.edittext.translationLeft(true);
                } else {
                    binding.edittext.translationLeft(false);
                }
            }
        });
    }

    class TabAdapterMy extends FragmentStatePagerAdapter {
        private List<FragmentShopClassifyListItemMoban> fragmentList;

        public TabAdapterMy(FragmentManager fm, List<FragmentShopClassifyListItemMoban> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        /**
         * Returns the fragment built in initFragment rather than creating a new one, so the
         * instance that carries the category id argument is the one shown.
         */
        @Override
        public BaseFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Counts mDatas, not fragmentList; initFragment adds one fragment per mDatas entry, so
            // both sizes match once the tabs are built.
            return mDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDatas.get(position);
        }

        public View getTabView(int position) {
            // The logo and name at the same index of imgs and mDatas fill the tab, which relies on
            // the lists staying parallel.
            View v = context.getLayoutInflater().inflate(R.layout.table_icon_layout, null);
            TextView tv = v.findViewById(R.id.title_tv);
            ImageView img = v.findViewById(R.id.img);
            LoadImage(img,imgs.get(position));
            tv.setText(mDatas.get(position));
            return v;
        }
    }

    /**
     * Created without a looper argument, this handler runs on the thread that built the fragment.
     * Message 1 is the only one handled, and it runs initFragment after responseSucceed has filled
     * the lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initFragment();
            }
        }
    };

    private void requestClassifyData() {//获取分类列表
        // startLoad here is paired with the stopLoad calls in responseSucceed and requestFailure.
        startLoad(4);
        String url = "apps/company/category";
        // Type 0 marks this request; responseSucceed does not check it because this is the only
        // request this fragment sends.
        httpGetRequset(this, url, null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String result, Object mClass) {//获取分类列表
        stopLoad();
        try {
            JSONObject object = new JSONObject(result);
            // Only code 40000 counts as success; any other code shows the server's hint as a toast
            // and builds no tabs.
            if (object.optInt("code") == 40000) {
                // Expects list.category to be an array of objects with category_id, name and logo.
                // A missing key throws JSONException, which is printed, and the handler message is
                // never sent, so no tabs are built. An empty array still sends the message and
                // gives a pager with no pages.
                JSONArray jsonArray = object.getJSONObject("list").getJSONArray("category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ids.add(jsonObject.getString("category_id"));
                    mDatas.add(jsonObject.getString("name"));
                    imgs.add(jsonObject.getString("logo"));
                }
                handler.sendEmptyMessage(1);
            } else {
                Toast(object.optString("hint"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        // Only the loading indicator is dismissed; no message is shown and no tabs are built.
        stopLoad();
    }

    /**
     * 隐藏键盘
     */
    private void clearFouse() {
        // Hides the keyboard for the edit text, then moves focus to lineTop so the edit text loses
        // focus and its listener calls translationLeft(false).
        CommonUntil.isKeyboard(context, binding.edittext);
        binding.lineTop.setFocusable(true);
        binding.lineTop.setFocusableInTouchMode(true);
        binding.lineTop.requestFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityShopClassify = null;
    }
}
