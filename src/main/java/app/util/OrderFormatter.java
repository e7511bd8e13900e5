/*
 * Builds request JSON strings for passengers, contacts and reimbursement items by hand with
 * StringBuilder. It also holds small UI helpers: colouring one substring, enlarging a view's touch
 * area through its parent, localized month names, and reading the statement text asset. The
 * passenger type comes from AppUtils.isAdult, and month names follow FqqApplication's isEnglish
 * flag.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

import java.io.InputStream;
import java.util.ArrayList;

import model.ContactInfo;
import model.PassengerInfo;

public class OrderFormatter {

	/**
	 * 将添加乘机人的数据格式转换成API接收的json格式
	 */
	public static String passengersToJson(ArrayList<PassengerInfo> passengers) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		// Each passenger becomes one object followed by a comma; the trailing comma is removed
		// after the loop.
		for (PassengerInfo info : passengers) {
			sb.append("{");
			sb.append("\"firstName\":").append("\"").append(info.getFirstName())
					.append("\"").append(",");
			// middleName is always sent as an empty string.
			sb.append("\"middleName\":").append("\"").append("")
					.append("\"").append(",");
			sb.append("\"lastName\":").append("\"").append(info.getLastName())
					.append("\"").append(",");
			// Anyone not over 12 years by AppUtils.isAdult, infants included, is sent as child; an
			// unparsable birthday counts as adult.
			sb.append("\"type\":").append("\"")
					.append((AppUtils.isAdult(info)) ? "adult" : "child")
					.append("\"").append(",");
			sb.append("\"birthday\":").append("\"").append(info.getBirthday())
					.append("\"").append(",");
			sb.append("\"gender\":").append("\"").append(info.getGender())
					.append("\"").append(",");
			sb.append("\"idNumber\":").append("\"").append(info.getIdNumber())
					.append("\"").append(",");
			sb.append("\"idType\":").append("\"").append(info.getIdType())
					.append("\"").append(",");
			sb.append("\"idIssueCountry\":").append("\"")
					.append(info.getIdIssueCountryCode()).append("\"").append(",");
			sb.append("\"idExpirationDate\":").append("\"")
					.append(info.getIdExpirationDate()).append("\"")
					.append(",");
			sb.append("\"phoneNumber\":").append("\"")
					.append(info.getPhoneNumber()).append("\"").append(",");
			sb.append("\"nationality\":").append("\"")
					.append(info.getNationalityCode()).append("\"");
			sb.append("},");
		}
		// 去掉最后一个对象后的逗号
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		// With an empty list the loop never runs, the check above sees '[', nothing is deleted,
		// and the result is [].
		sb.append("]");
		return sb.toString();
	}
	
	public static String reimbursementItemToJson(String title, String value) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// ticketReimbursement is always the string 1, while title and value are placed between
		// quotes exactly as given.
		sb.append("\"ticketReimbursement\":").append("\"").append("1")
				.append("\"").append(",");
		sb.append("\"title\":").append("\"").append(title).append("\"")
				.append(",");
		sb.append("\"value\":").append("\"").append(value).append("\"");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * 将添加联系人的数据格式转换成API接收的json格式
	 */
	public static String contactToJson(ContactInfo contact) {
		StringBuilder sb = new StringBuilder();
		// Same hand-built shape as one passenger object, with four quoted fields and no trailing
		// comma.
		sb.append("{");
		sb.append("\"firstName\":").append("\"")
				.append(contact.getFirstName()).append("\"").append(",");
		sb.append("\"lastName\":").append("\"").append(contact.getLastName())
				.append("\"").append(",");
		sb.append("\"emailAddress\":").append("\"").append(contact.getEmail())
				.append("\"").append(",");
		sb.append("\"phoneNumber\":").append("\"")
				.append(contact.getPhoneNumber()).append("\"");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * 构成高亮文本
	 */
	public static SpannableStringBuilder buildHighlightedText(String prefix,
			String highlightText, String suffix, int color) {
		StringBuilder sb = new StringBuilder();
		sb.append(prefix).append(highlightText).append(suffix);
		SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
		// The span covers exactly the highlighted part: prefix "Pay " and highlight "120" give
		// start 4 and end 7, and EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
		// uncoloured.
		int start = prefix.length();
		int end = start + highlightText.length();
		ssb.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * 扩展可点击区域
	 */
	public static void expandTouchArea(final View view, final int top,
			final int bottom, final int left, final int right) {
		((View) view.getParent()).post(new TouchAreaExpander(view, top, bottom,
				left, right));
	}

	/**
	 * 根据月份获取对应的月份名称（英文或中文）
	 */
	public static String monthName(int month) {
		// Months are 1-based; any value outside 1 to 12 falls through to the empty string.
		if (FqqApplication.getInstance().isEnglish()) {
			switch (month) {
			case 1:
				return "Jan";
			case 2:
				return "Feb";
			case 3:
				return "Mar";
			case 4:
				return "Apr";
			case 5:
				return "May";
			case 6:
				return "Jun";
			case 7:
				return "Jul";
			case 8:
				return "Aug";
			case 9:
				return "Sep";
			case 10:
				return "Oct";
			case 11:
				return "Nov";
			case 12:
				return "Dec";
			}
		} else {
			switch (month) {
			case 1:
				return "1月";
			case 2:
				return "2月";
			case 3:
				return "3月";
			case 4:
				return "4月";
			case 5:
				return "5月";
			case 6:
				return "6月";
			case 7:
				return "7月";
			case 8:
				return "8月";
			case 9:
				return "9月";
			case 10:
				return "10月";
			case 11:
				return "11月";
			case 12:
				return "12月";
			}
		}
		return "";
	}
	
	public static String readStatementFile(){
		String res=null;
		try {
			InputStream in=FqqApplication.getInstance().getResources().getAssets().open("statement.txt");
			// Reads the whole asset into a buffer sized by available(), then decodes it as GB2312;
			// any exception leaves the result null.
			int length=in.available();
			byte[] buf=new byte[length];
			in.read(buf);
			in.close();
			res=new String(buf,"GB2312");
		} catch (Exception e) {
		}
		return res;
	}
}
