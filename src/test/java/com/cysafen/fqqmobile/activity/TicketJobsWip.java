package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TicketJobsWip {

	@Before
	public void setUp() {
		StandIn.reset();
	}

	private TicketSearch openSearch() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery);
		gallery.performItemClick(null, 2, 2);
		Intent next = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(TicketSearch.class, next).setup().get();
	}

	private TicketList openList(TicketSearch search) {
		search.findViewById(R.id.SearchBtn).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		System.out.println("SEARCH EXTRAS " + next.getExtras());
		TicketList list = Robolectric.buildActivity(TicketList.class, next).setup().get();
		StandIn.waitFor(() -> list.findViewById(R.id.main).getVisibility() == View.VISIBLE || list.routings != null);
		return list;
	}

	private SettingLogin signIn(Intent toLogin) {
		SettingLogin login = Robolectric.buildActivity(SettingLogin.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
		login.findViewById(R.id.btn_signin).performClick();
		StandIn.waitFor(login::isFinishing);
		return login;
	}

	private static void pickDate(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** TicketOrder -> MallChooseInfo -> (add) MallOrderInputInfo -> back, tick the new one, done. */
	private void addPassenger(TicketOrder order, String last, String first) {
		order.findViewById(R.id.select_passager_tv).performClick();
		Intent toChoose = shadowOf(order).getNextStartedActivity();
		MallChooseInfo choose = Robolectric.buildActivity(MallChooseInfo.class, toChoose).setup().get();
		choose.findViewById(R.id.add_person).performClick();
		Intent toInput = shadowOf(choose).getNextStartedActivity();
		MallOrderInputInfo input = Robolectric.buildActivity(MallOrderInputInfo.class, toInput).setup().get();
		((EditText) input.findViewById(R.id.exchange_lastname)).setText(last);
		((EditText) input.findViewById(R.id.exchange_firstname)).setText(first);
		((EditText) input.findViewById(R.id.exchange_cer_no)).setText("E12345678");
		input.findViewById(R.id.exchange_birth).performClick();
		pickDate(1985, 4, 20);
		input.findViewById(R.id.exchange_cer_valid).performClick();
		pickDate(2030, 0, 1);
		input.findViewById(R.id.exchange_cer_country).performClick();
		Intent toCountry = shadowOf(input).getNextStartedActivity();
		shadowOf(input).receiveResult(toCountry, Activity.RESULT_OK, new Intent().putExtra("name", "中国").putExtra("iata", "CN"));
		input.findViewById(R.id.exchange_sure).performClick();
		assertTrue(input.isFinishing());
		shadowOf(choose).receiveResult(toInput, Activity.RESULT_OK, null);
		ListView list = (ListView) choose.findViewById(R.id.listView);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).performItemClick(list.getCount() - 1);
		choose.findViewById(R.id.rightTv).performClick();
		assertTrue(choose.isFinishing());
		shadowOf(order).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
	}

	/** TicketOrder -> TicketSelectContact -> (new) TicketAddContact -> back, tap it. */
	private void addContact(TicketOrder order) {
		order.findViewById(R.id.select_contact_tv).performClick();
		Intent toSelect = shadowOf(order).getNextStartedActivity();
		TicketSelectContact select = Robolectric.buildActivity(TicketSelectContact.class, toSelect).setup().get();
		select.findViewById(R.id.tv_new).performClick();
		Intent toAdd = shadowOf(select).getNextStartedActivity();
		TicketAddContact add = Robolectric.buildActivity(TicketAddContact.class, toAdd).setup().get();
		((EditText) add.findViewById(R.id.edt_newcontacts_last_name)).setText("Zhang");
		((EditText) add.findViewById(R.id.edt_newcontacts_first_name)).setText("San");
		((EditText) add.findViewById(R.id.edt_newcontacts_phone)).setText("13800000001");
		((EditText) add.findViewById(R.id.autoTv)).setText("zhang@example.com");
		add.findViewById(R.id.btn_newcontacts_finish).performClick();
		System.out.println("ADD TOAST " + ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		shadowOf(select).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) select.findViewById(R.id.lv_passenger);
		shadowOf(list).performItemClick(0);
		assertTrue(select.isFinishing());
		shadowOf(order).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	@Test
	public void explore() {
		TicketSearch search = openSearch();
		StandIn.waitFor(() -> search.popularRoutes != null);
		System.out.println("HOT " + search.popularRoutes.size());
		System.out.println("FROM " + ((TextView) search.findViewById(R.id.FromLocationBtn)).getText()
				+ " TO " + ((TextView) search.findViewById(R.id.ReturnLocationBtn)).getText()
				+ " CABIN " + ((TextView) search.findViewById(R.id.CabinTv)).getText());
		TicketList list = openList(search);
		System.out.println("ROUTINGS " + (list.routings == null ? null : list.routings.size()));
		ListView lv = list.pullToRefreshListView.getRefreshableView();
		System.out.println("LIST COUNT " + lv.getCount());
		shadowOf(lv).performItemClick(1);
		Intent next = shadowOf(list).getNextStartedActivity();
		System.out.println("NEXT " + next + " " + next.getExtras());
		SettingLogin login = signIn(next);
		Intent toOrder = shadowOf(login).getNextStartedActivity();
		System.out.println("TOORDER " + toOrder + " " + toOrder.getExtras());
		TicketOrder order = Robolectric.buildActivity(TicketOrder.class, toOrder).setup().get();
		StandIn.waitFor(() -> order.rule != null || order.isFinishing());
		System.out.println("SEATS " + order.maxSeatTv.getText() + " RULE " + order.packageRuleTv.getText());
		addPassenger(order, "Li", "Lei");
		System.out.println("PRICE " + order.totalPriceTv.getText() + " " + order.totalPersonTv.getText());
		addContact(order);
		System.out.println("CONTACT " + order.contactNameTv.getText() + " " + order.contactTelTv.getText());
		order.findViewById(R.id.btn_buy).performClick();
		StandIn.waitFor(() -> order.isFinishing() || ShadowToast.getLatestToast() != null);
		System.out.println("BOOK TOAST " + ShadowToast.getTextOfLatestToast());
		Intent toPay = shadowOf(order).getNextStartedActivity();
		System.out.println("TOPAY " + toPay + " " + toPay.getExtras());
		TicketOrderPay pay = Robolectric.buildActivity(TicketOrderPay.class, toPay).setup().get();
		StandIn.waitFor(() -> pay.findViewById(R.id.main).getVisibility() == View.VISIBLE);
		System.out.println("PAY " + pay.orderNoTv.getText() + " | " + pay.priceTv.getText() + " | " + pay.peopleNoTv.getText() + " | " + pay.depTimeTv.getText());
		pay.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> com.tencent.mm.sdk.openapi.WXAPIFactory.getLastReq() != null);
		System.out.println("WX " + ((com.tencent.mm.sdk.modelpay.PayReq) com.tencent.mm.sdk.openapi.WXAPIFactory.getLastReq()).prepayId);
	}
}
