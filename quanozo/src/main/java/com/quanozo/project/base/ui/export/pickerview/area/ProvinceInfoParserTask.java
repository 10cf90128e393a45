/*
 * Loads the bundled address.json asset off the main thread, parses it with Gson into a list of
 * AddressBean, then posts the list to the caller's Handler. doInBackground reads and parses;
 * onPostExecute then runs on the main thread and wraps the result in a message whose what is
 * MSG_PARSE_RESULT_CALLBACK.
 */
package com.quanozo.project.base.ui.export.pickerview.area;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区信息解析类(在子线程中)
 */
public class ProvinceInfoParserTask extends
		AsyncTask<Void, Void, List<AddressBean>> {
	public static final int MSG_PARSE_RESULT_CALLBACK = 256;
	private Handler mHandler;
	private Context mContext;
	public ProvinceInfoParserTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	@Override
	protected List<AddressBean> doInBackground(Void... params) {
		// Without a context there are no assets, so the result is null and the handler receives a
		// null obj.
		if(null == mContext){
			return null;
		}
		// Starts empty so that a read or parse failure before the assignment below yields an empty
		// list, not null.
		List<AddressBean> addressInfoList = new ArrayList<>();
		try {
            InputStream in = mContext.getAssets().open("address.json");
            InputStreamReader isr = new InputStreamReader(in, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String tempString;
            while ((tempString = reader.readLine()) != null){
                sb.append(tempString);
            }
            reader.close();
            isr.close();
			String content = sb.toString();
			Gson gson = new Gson();
			Type listType = new TypeToken<List<AddressBean>>(){}.getType();
			addressInfoList = gson.fromJson(content, listType);
        }catch(Exception e){
            e.printStackTrace() ;
        }
		return addressInfoList;
	}
	@Override
	protected void onPostExecute(List<AddressBean> addressInfos) {
		super.onPostExecute(addressInfos);
		// A null handler means the parsed result is dropped silently.
		if (null != mHandler) {
			mHandler.sendMessage(mHandler.obtainMessage(
					MSG_PARSE_RESULT_CALLBACK, addressInfos));
		}
	}
}
