/*
 * Shows one category's company list as a paged, pull-to-refresh list. Becoming visible to the
 * user, or a pull-down, resets to page 1 and requests data, while a pull-up asks for the next
 * page. Each response is parsed and either replaces or extends the list field. A message to the
 * handler then redraws the adapter and ends the refresh animations. The fragment registers on the
 * event bus once its activity exists, and on an adapter event it raises that row's show count. The
 * search text is read from the edit box of Fragment3Moban.activityShopClassify each time the page
 * is shown.
 */
package moban10.fragment;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import moban10.adapter.ShopClassifyAdapterMoban;
import moban10.entity.ShopClassifyEntityMoban;
import moban10.other.ShopClassifyAdapterEvent;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.FragmentShopClassifyListItemBinding;

/**
 * 商家列表
 */
@NBSInstrumented
public class FragmentShopClassifyListItemMoban extends BaseFragment implements IHttpRequest {

    /**
     * Set in onCreateView; the handler and the refresh callbacks reach the views through it.
     */
    private FragmentShopClassifyListItemBinding binding=null;

    /**
     * Category id read from the arguments under key "id" and sent as cid.
     */
    private String id="";
    /**
     * Null until the first page arrives; message 1 builds a new one around the current list.
     */
    private ShopClassifyAdapterMoban adapter;
    /**
     * Rows shown by the adapter. A first page replaces this reference, so the adapter must be
     * rebuilt to see it; later pages are appended to the same list.
     */
    private List<ShopClassifyEntityMoban.ListBean.CompanyListBean> list=new ArrayList<>();

    /**
     * True while the current request is a load-more and false for a refresh; responseSucceed and
     * requestFailure branch on it.
     */
    private boolean flag=false;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page=1;
    /**
     * Search text, URL-encoded into the request; an empty value means no search.
     */
    private String title="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_classify_list_item, container, false);
        if (getArguments() != null) {
            id=getArguments().getString("id");
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initClick();
    }

    /**
     * Clears the rows and resets the paging state before asking for page 1, so the response
     * replaces the list.
     */
    public void onRefreshs(){
        if (list!=null) {
            list.clear();
        }
        flag=false;
        page=1;
        requestData();
    }

    /**
     * The page is advanced before the request, and requestFailure steps it back. For example, if
     * page 3 fails, page returns to 2 and the next pull asks for 3 again.
     */
    public void onLoadMore(){
        flag=true;
        page+=1;
        requestData();
    }

    private void initClick(){
        // Load-more is turned on here and again on every refresh, because an empty page turns it
        // off through message 4.
        binding.refresh.setLoadMore(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                binding.refresh.setLoadMore(true);
                //刷新
                onRefreshs();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多
                onLoadMore();
            }
        });
    }

    /**
     * The title is URL-encoded and the other values are joined as they are. For example, title "",
     * id "3" and page 2 give apps/company/index/v10?&title=&cid=3&page=2.
     */
    private void requestData(){
        String url="apps/company/index/v10?";
        url=url+"&title="+Uri.encode(title)+"&cid="+id+"&page="+page;
        httpGetRequset(this,url,null,null,0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // The pager can show the first page before onCreateView has read its id.
            if (getArguments() != null) {
                id=getArguments().getString("id");
            }
            // Message 5 shows the loading indicator through the handler before the refresh request
            // goes out.
            handler.sendEmptyMessage(5);
            // Picks up the current search text so the refreshed list matches the search box.
            title= Fragment3Moban.activityShopClassify.binding.edittext.getText().toString();
            onRefreshs();
        }
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject object=NBSJSONObjectInstrumentation.init(s);
            // Only code 40000 carries a list; any other code shows the server's hint.
            if (object.optInt("code")==40000){
                entity= JSON.parseObject(s,ShopClassifyEntityMoban.class);
                // An empty first page with search text clears the list and redraws it. Otherwise
                // it sends message 4, which turns load-more off.
                if (entity.getList().getCompany_list().size()==0){
                    if (!title.equals("") && !flag){
                        Toast(context.getString(R.string.tips_search_no_data));
                        list.clear();
                        handler.sendEmptyMessage(2);
                    }else {
                        handler.sendEmptyMessage(4);
                    }
                }else {
                    // A load-more page is appended and the existing adapter is told. A first page
                    // replaces the list, and message 1 builds a new adapter around it.
                    if (flag){
                        list.addAll(entity.getList().getCompany_list());
                        handler.sendEmptyMessage(2);
                    }else {
                        list=entity.getList().getCompany_list();
                        handler.sendEmptyMessage(1);
                    }
                }
            }else {
                Toast(object.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配器事件：对应列表项的 show_count 加一
     * @param event
     */
    public void onEventMainThread(ShopClassifyAdapterEvent event){
        // Position -1 is the event's default and is ignored. The count is raised locally and
        // redrawn, with no request.
        if (event.getAdapterPos()!=-1){
            int num=list.get(event.getAdapterPos()).getShow_count()+1;
            list.get(event.getAdapterPos()).setShow_count(num);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does the UI work for each message: 1 sets a new adapter, 2 redraws, 4 disables load-more and
     * 5 shows loading. Load-more is re-enabled before the branch, so only message 4 leaves it off,
     * and every message ends both refresh animations.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.refresh.setLoadMore(true);
            if (msg.what==1) {
                adapter=new ShopClassifyAdapterMoban(context,list);
                binding.listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if(msg.what==2){
                if (adapter!=null)adapter.notifyDataSetChanged();
            }else if(msg.what==4){
                binding.refresh.setLoadMore(false);
            }else if(msg.what==5){
                startLoad(4);
            }
            binding.refresh.finishRefresh();
            binding.refresh.finishRefreshLoadMore();
        }
    };

    private ShopClassifyEntityMoban entity;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        stopLoad();
        // Undoes the increment from onLoadMore so the same page is asked for again.
        if (flag) {
            page-=1;
        }
        // Both animations are stopped here because a failure sends no message to the handler.
        binding.refresh.finishRefresh();
        binding.refresh.finishRefreshLoadMore();
    }
}
