/*
 * Base class for list headers. fillView returns false and does nothing when the entity is null or
 * an empty List. Otherwise it stores the entity in mEntity and has the subclass getView build the
 * header into the list. The one-argument form always passes null.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class AbsHeaderView<T> {
	protected LayoutInflater mInflate ;
	protected T mEntity;
	protected Activity mActivity;
	
	public AbsHeaderView(Activity activity){
		mActivity = activity ;
		mInflate = LayoutInflater.from(activity);
	}
	
	@SuppressWarnings("unchecked")
	public boolean fillView(T t,ListView listView){
		if(null == t ){
			return false ;
		}
		if(t instanceof List && ((List<Object>)t).size() == 0 ){
			return false ;
		}
		mEntity = t ;
		getView(t,listView);
		return true ;
	}
	
	public boolean fillView(ListView listView){
		getView(null,listView);
		return true ;
	}
	
	protected abstract void getView(T t,ListView listView);
}
