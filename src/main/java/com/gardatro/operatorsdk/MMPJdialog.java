/*
 * Shows a purchase confirmation screen filled from the launching intent's "name" and "price"
 * extras and from string resources. A tap on back or confirm then calls doCancel or doBuy on the
 * MMPJOperatorSDK singleton through reflection and closes the screen. The layout and view ids are
 * looked up by name at runtime, not through generated constants. The "price" extra must be an
 * integer string, because Integer.valueOf throws on anything else, null included.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.api.ApiDriverManager;

import java.lang.reflect.Method;

public class MMPJdialog extends Activity implements OnClickListener {

	private ImageView imgback;
	private TextView tvappname;
	private TextView tvcompany;
	private TextView tvsingleprice;
	private TextView productname;
	private TextView tvprice;
	private Button btnconfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but before setContentView, which the window feature request
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is resolved by name in the app's own package, so "activity_mmpj" must exist
		// there.
		setContentView(getResources().getIdentifier("activity_mmpj", "layout", getPackageName()));
		initView();
	}

	private void initView() {
		imgback = findViewById(ResUtil.getId(this, "imgback"));
		tvappname = findViewById(ResUtil.getId(this, "tvappname"));
		tvcompany = findViewById(ResUtil.getId(this, "tvcompany"));
		tvsingleprice = findViewById(ResUtil.getId(this, "tvsingleprice"));
		productname = findViewById(ResUtil.getId(this, "productname"));
		tvprice = findViewById(ResUtil.getId(this, "tvprice"));
		btnconfirm = findViewById(ResUtil.getId(this, "btnconfirm"));

		String name = getIntent().getStringExtra("name");
		String price = getIntent().getStringExtra("price");
		productname.setText(name);
		// price is passed in fen; shown in yuan
		tvprice.setText(Integer.valueOf(price)/100.0 +"元");
		tvsingleprice.setText(Integer.valueOf(price)/100.0 +"元");
		tvappname.setText(ResUtil.getResStr(this, "app_name"));
		tvcompany.setText(ResUtil.getResStr(this, "service_provider"));

		imgback.setOnClickListener(this);
		btnconfirm.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The clicked view's id is matched against ids looked up by name again on each click.
		if (v.getId() == ResUtil.getId(this, "imgback")) {
			try {
				// getInstance is static, so it is invoked with a null receiver.
				Object iapSdkApiImpl = ApiDriverManager.getMethod(
						"com.gardatro.operatorsdk.MMPJOperatorSDK", "getInstance")
						.invoke(null);
				Log.d("AAA", "class is " + iapSdkApiImpl);

				Method doCancel = ApiDriverManager.getMethod(
						"com.gardatro.operatorsdk.MMPJOperatorSDK", "doCancel");
				Log.d("AAA", "method is " + doCancel);
				// A null argument array calls doCancel with no arguments.
				doCancel.invoke(iapSdkApiImpl, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The screen closes even if the reflective call threw, since exceptions are only
			// printed.
			this.finish();
		} else if (v.getId() == ResUtil.getId(this, "btnconfirm")) {
			
			try {
				Object iapSdkApiImpl = ApiDriverManager.getMethod(
						"com.gardatro.operatorsdk.MMPJOperatorSDK", "getInstance")
						.invoke(null);
				Log.d("AAA", "class is " + iapSdkApiImpl);

				Method doBuy = ApiDriverManager.getMethod(
						"com.gardatro.operatorsdk.MMPJOperatorSDK", "doBuy");
				Log.d("AAA", "method is " + doBuy);
				doBuy.invoke(iapSdkApiImpl, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// As with cancel, the screen closes whether or not doBuy was reached.
			this.finish();
		}
	}

}
