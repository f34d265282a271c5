/*
 * Parses the login response JSON on a background thread and writes each user and server field into
 * CsipSharedPreferences, then signals the caller on the main thread. The caller passes the raw
 * response string as the first execute argument. onPostExecute runs whether or not parsing
 * succeeded, so the callback alone does not tell a saved login from a failed one.
 */
package com.cytevan.skkkt.utils.task;

import android.os.AsyncTask;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:保存登录返回的用户数据，完成后在主线程回调doFinshEvent
 */
public class LoginInfoTask extends AsyncTask<String, Void, Void>
{
    private doFinshEvent finshEvent;

    public LoginInfoTask(doFinshEvent finshEvent) {
        this.finshEvent = finshEvent;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // params[0] must hold the response text; text that is not a JSON object throws here,
            // before anything is stored.
            JSONObject json = new JSONObject(params[0]);
            // optString yields an empty string for a missing key, so a field absent from the
            // response overwrites the stored value with an empty one instead of keeping it.
            CsipSharedPreferences.putString("token", json.optString("token"));
            CsipSharedPreferences.putString("user_id", json.optString("userId"));
            CsipSharedPreferences.putString("phone", json.optString("phone"));
            CsipSharedPreferences.putString("user_nick", json.optString("userNick"));
            CsipSharedPreferences.putString("avatar_url", json.optString("avatarUrl"));
            CsipSharedPreferences.putString("im_accountid", json.optString("imAccountId"));
            CsipSharedPreferences.putString("bind_agent_id", json.optString("bindAgentId"));
            CsipSharedPreferences.putString("wapslit", json.optString("wapslit"));
            CsipSharedPreferences.putString("modules_domain", json.optString("modulesDomain"));
            CsipSharedPreferences.putString("image_domain", json.optString("imageDomain"));
            CsipSharedPreferences.putString("custom_business_id", json.optString("customBusinessId"));
            CsipSharedPreferences.putString("custom_business_im", json.optString("customBusinessIm"));
            CsipSharedPreferences.putString("custom_zst_im", json.optString("customZstIm"));
            CsipSharedPreferences.putString("voip_url", json.optString("voipUrl"));
            CsipSharedPreferences.putString("open_id", json.optString("openId"));
            CsipSharedPreferences.putString("guandan_url", json.optString("guandanUrl"));
            CsipSharedPreferences.putString("remain_money", json.optString("remainMoney"));
            CsipSharedPreferences.putString("reward_money", json.optString("rewardMoney"));
            CsipSharedPreferences.putString("remain_data", json.optString("remainData"));
            // A missing isShowMainState is stored as 1.
            CsipSharedPreferences.putInt("is_show_main_state", json.optInt("isShowMainState", 1));
            // 上一个用户的资料不再沿用，由GetUserProfile重新获取
            CsipSharedPreferences.putString("user_profile", "");
        } catch (JSONException e) {
            // A parse error is only logged; the task still completes and the callback still runs.
            LogUtils.e("LoginInfoTask error: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // finshEvent may be null, in which case the task only saves.
        if (finshEvent != null) {
            finshEvent.doFinshEvent();
        }
    }

    public interface doFinshEvent {
        void doFinshEvent();
    }
}
