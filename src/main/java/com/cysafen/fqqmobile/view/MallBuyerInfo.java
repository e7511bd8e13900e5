/*
 * Builds a vertical list of buyer rows in code. setBuyerCount creates count placeholder rows, each
 * an outer vertical layout that holds a horizontal row, with a prompt label and a name input area,
 * and a 1 px divider. setPersonList walks those rows, replaces the second child of each horizontal
 * row with a block listing one passenger's name, gender, nationality, ID type, ID number and
 * birthday, and relabels the prompt as a child when AppUtils.isAdult returns false. setPersonList
 * casts children to the structure that setBuyerCount builds, so setBuyerCount must run first.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import model.PassengerInfo;
import app.util.AppUtils;
import app.util.DensityUtil;

import java.util.ArrayList;

public class MallBuyerInfo extends LinearLayout{
	
	private Context context ;
	
	public MallBuyerInfo(Context context) {
		super(context);
		init(context);
	}

	public MallBuyerInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MallBuyerInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		this.context = context ;
		setOrientation(LinearLayout.VERTICAL) ;
		// Padding is in raw pixels, not dp.
		setPadding(10, 10, 10, 10);

	}
	
	public void setPersonList(ArrayList<PassengerInfo> personList){
		// Needs at least as many passengers as rows: 3 rows and 2 passengers change nothing, while
		// 2 rows and 3 passengers fill both rows and ignore the third passenger.
		if (getChildCount() <= personList.size()) {
			for(int i = 0 ; i < getChildCount() ; i ++){
				// These casts follow the structure from getBuyInputLayout2: child 0 of each row is
				// the horizontal layout.
				LinearLayout layout1 = (LinearLayout) getChildAt(i) ;
				LinearLayout layout2 = (LinearLayout) layout1.getChildAt(0) ;
				// Index 1 holds the input area at first and the info block after a fill, so a
				// later call replaces the earlier block.
				layout2.removeViewAt(1) ;
				layout2.addView(buildBuyerInfoLayout(personList.get(i))) ;
				
				// Only the child case changes the label; adult rows keep the label set when the
				// row was built.
				if(!AppUtils.isAdult(personList.get(i))){
					TextView prompTextView = (TextView) layout2.getChildAt(0) ;
					prompTextView.setText(context.getString(R.string.mall_buyer_info_child)) ;
				}
			}
		}else{
			return ;
		}
	}
	
	public void setBuyerCount(int count){
		// Clears every old row together with any filled-in info; a count of 0 or less leaves the
		// list empty.
		removeAllViews() ;
		
		for(int i = 0 ; i < count ; i++){
			addView(getBuyInputLayout2()) ;
		}
	}
	
	private LinearLayout getBuyInputLayout2(){
		LinearLayout layout = new LinearLayout(context) ;
		layout.setOrientation(LinearLayout.VERTICAL) ;
		
		LinearLayout layout2 = new LinearLayout(context) ;
		LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) ;
		// Margins are raw pixels, unlike the converted dp values used elsewhere.
		mainLayoutParams.setMargins(45, 30, 45, 30) ;
		layout2.setLayoutParams(mainLayoutParams) ;
		layout2.setOrientation(LinearLayout.HORIZONTAL) ;
		
		TextView prompText = new TextView(context) ;
		prompText.setGravity(Gravity.CENTER) ;
		prompText.setTextColor(Color.parseColor("#97be73"));
		// Width 0 with weights splits the row 2 to 8 between prompt and input: a 1000 px row gives
		// 200 and 800.
		prompText.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 2)) ;
		prompText.setText(context.getString(R.string.mall_buyer_info_adult)) ;
		
		LinearLayout buyInputLayout = new LinearLayout(context) ;
		buyInputLayout.setOrientation(LinearLayout.HORIZONTAL) ;
		buyInputLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 8)) ;
		
		LinearLayout leftLayout = new LinearLayout(context) ;
		// Inside the input area the label and the field split 2 to 6, so the label gets a quarter.
		LayoutParams leftParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 2) ;
		leftParams.setMargins(0, 0, 30, 0) ;
		leftLayout.setLayoutParams(leftParams);
		leftLayout.setGravity(Gravity.RIGHT) ;
		
		TextView leftText = new TextView(context) ;
		leftText.setText(context.getString(R.string.mall_buyer_info_name)) ;
		leftLayout.addView(leftText) ;
		
		LinearLayout rightLayout = new LinearLayout(context) ;
		rightLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 6)) ;
		
		ImageView lineView = new ImageView(context) ;
		LayoutParams lineParam = new  LayoutParams(LayoutParams.MATCH_PARENT, 1) ;
		lineParam.setMargins(DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10), 0) ;
		lineView.setBackgroundColor(Color.parseColor("#777777"));
		lineView.setLayoutParams(lineParam) ;
		
		buyInputLayout.addView(leftLayout) ;
		buyInputLayout.addView(rightLayout) ;
		
		// The prompt must stay at index 0 and the input area at index 1, because setPersonList
		// reads and replaces children by these indexes.
		layout2.addView(prompText) ;
		layout2.addView(buyInputLayout) ;
		
		// The horizontal row must be child 0 of the outer layout for setPersonList's cast.
		layout.addView(layout2) ;
		layout.addView(lineView) ;
		
		return layout ;
	}
	
	private LinearLayout buildBuyerInfoLayout(PassengerInfo person){
		LinearLayout infoLayout = new LinearLayout(context) ;
		infoLayout.setOrientation(LinearLayout.VERTICAL) ;
		// Weight 8 matches the input area it replaces, so the 2 to 8 split with the prompt is
		// kept.
		infoLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 8)) ;
		
		// These three LayoutParams objects are shared by all six info rows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) ;
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 2) ;
		leftParams.setMargins(0, 0, 30, 0) ;
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 0), LayoutParams.WRAP_CONTENT, 6) ;
		
	// view of name
		LinearLayout nameView = new LinearLayout(context) ;
		nameView.setOrientation(LinearLayout.HORIZONTAL) ;
		nameView.setLayoutParams(params) ;
		
		TextView nameLabelLeft = new TextView(context) ;
		nameLabelLeft.setLayoutParams(leftParams);
		nameLabelLeft.setGravity(Gravity.RIGHT) ;
		nameLabelLeft.setText(styleLabel(context.getString(R.string.mall_buyer_info_name))) ;
		
		TextView nameLabelRight = new TextView(context) ;
		nameLabelRight.setLayoutParams(rightParams);
		// Last and first names are upper-cased with the default locale and joined by a slash.
		nameLabelRight.setText(person.getLastName().toUpperCase() + "  /  " + person.getFirstName().toUpperCase()) ;
		
		nameView.addView(nameLabelLeft) ;
		nameView.addView(nameLabelRight) ;
		
	// view of gender
		LinearLayout genderView = new LinearLayout(context) ;
		genderView.setOrientation(LinearLayout.HORIZONTAL) ;
		genderView.setLayoutParams(params) ;
		
		TextView genderLabelLeft = new TextView(context) ;
		genderLabelLeft.setLayoutParams(leftParams);
		genderLabelLeft.setGravity(Gravity.RIGHT) ;
		genderLabelLeft.setText(styleLabel(context.getString(R.string.mall_buyer_info_gender))) ;
		
		TextView genderLabelRight = new TextView(context) ;
		genderLabelRight.setLayoutParams(rightParams);
		// Only the exact value "M" shows the male string; any other value shows the female string,
		// and a null gender throws.
		genderLabelRight.setText(person.getGender().equals("M") ? context.getString(R.string.mall_buyer_info_gender_male)
																: context.getString(R.string.mall_buyer_info_gender_female)) ;
		
		genderView.addView(genderLabelLeft) ;
		genderView.addView(genderLabelRight) ;

	// view of country
		LinearLayout countryView = new LinearLayout(context) ;
		countryView.setOrientation(LinearLayout.HORIZONTAL) ;
		countryView.setLayoutParams(params) ;
		
		TextView countryLabelLeft = new TextView(context) ;
		countryLabelLeft.setLayoutParams(leftParams);
		countryLabelLeft.setGravity(Gravity.RIGHT) ;
		countryLabelLeft.setText(styleLabel(context.getString(R.string.mall_buyer_info_country))) ;
		
		TextView countryLabelRight = new TextView(context) ;
		countryLabelRight.setLayoutParams(rightParams);
		countryLabelRight.setText(person.getNationalityName());
		
		countryView.addView(countryLabelLeft) ;
		countryView.addView(countryLabelRight) ;
		
	// view of certificate type
		LinearLayout ctView = new LinearLayout(context) ;
		ctView.setOrientation(LinearLayout.HORIZONTAL) ;
		ctView.setLayoutParams(params) ;
		
		TextView ctLabelLeft = new TextView(context) ;
		ctLabelLeft.setLayoutParams(leftParams);
		ctLabelLeft.setGravity(Gravity.RIGHT) ;
		ctLabelLeft.setText(styleLabel(context.getString(R.string.mall_buyer_info_certificate_type))) ;
		
		TextView ctLabelRight = new TextView(context) ;
		ctLabelRight.setLayoutParams(rightParams);
		ctLabelRight.setText(person.getIdTypeName());
		
		ctView.addView(ctLabelLeft) ;
		ctView.addView(ctLabelRight) ;
		
	// view of certificate numebr
		LinearLayout cnView = new LinearLayout(context) ;
		cnView.setOrientation(LinearLayout.HORIZONTAL) ;
		cnView.setLayoutParams(params) ;
		
		TextView cnLabelLeft = new TextView(context) ;
		cnLabelLeft.setLayoutParams(leftParams);
		cnLabelLeft.setGravity(Gravity.RIGHT) ;
		cnLabelLeft.setText(styleLabel(context.getString(R.string.mall_buyer_info_certificate_number))) ;
		
		TextView cnLabelRight = new TextView(context) ;
		cnLabelRight.setLayoutParams(rightParams);
		cnLabelRight.setText(person.getIdNumber());
		
		cnView.addView(cnLabelLeft) ;
		cnView.addView(cnLabelRight) ;
		
	// view of birth
		LinearLayout birthView = new LinearLayout(context) ;
		birthView.setOrientation(LinearLayout.HORIZONTAL) ;
		birthView.setLayoutParams(params) ;
		
		TextView birthLabelLeft = new TextView(context) ;
		birthLabelLeft.setLayoutParams(leftParams);
		birthLabelLeft.setGravity(Gravity.RIGHT) ;
		birthLabelLeft.setText(styleLabel(context.getString(R.string.mall_buyer_info_birth))) ;
		
		TextView birthLabelRight = new TextView(context) ;
		birthLabelRight.setLayoutParams(rightParams);
		birthLabelRight.setText(person.getBirthday());
		
		birthView.addView(birthLabelLeft) ;
		birthView.addView(birthLabelRight) ;
		
		// Fields appear in this order: name, gender, nationality, ID type, ID number, birthday.
		infoLayout.addView(nameView) ;
		infoLayout.addView(genderView) ;
		infoLayout.addView(countryView) ;
		infoLayout.addView(ctView) ;
		infoLayout.addView(cnView) ;
		infoLayout.addView(birthView) ;
		
		return infoLayout ;
		
	}

	public CharSequence styleLabel(String label){
		CharSequence text = null ;
		
		SpannableStringBuilder builder = new SpannableStringBuilder(label) ;
		// The gray span covers the whole label, from 0 to its length.
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
		text = builder ;
		
		return text ;
	}
	
}
