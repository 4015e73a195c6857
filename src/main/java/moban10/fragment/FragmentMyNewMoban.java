/*
 * Shows the member page as a RecyclerView that is itself the layout's root. Each onResume requests
 * apps/member/index/v10 with the saved token. responseSucceed sets a new MyNewAdapterMoban, built
 * from the sections and the whole entity, only for code 40000; any other code toasts the reply's
 * hint.
 */
package moban10.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.MyNewEntity;

import java.io.IOException;

import moban10.adapter.MyNewAdapterMoban;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.yspx.R;

/**
 * 我的: the member's page, one row per section that the server sends.
 */
public class FragmentMyNewMoban extends BaseFragment implements IHttpRequest {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be the RecyclerView itself; the same instance is
        // kept for responseSucceed.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_my_new_moban, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads, so counters changed elsewhere show when coming back.
        httpGetRequset(this, "apps/member/index/v10?token=" + UserUntil.getToken(context), null, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 40000) {
                MyNewEntity entity = JSON.parseObject(s, MyNewEntity.class);
                recyclerView.setAdapter(new MyNewAdapterMoban(context, entity.getList().getSection(), entity));
            } else {
                Toast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks code or hint, ends here, and the list keeps
            // its previous adapter.
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: the list keeps what the last good reply set, and the next onResume
     * asks again.
     */
    @Override
    public void requestFailure(Request request, IOException e) {
    }
}
