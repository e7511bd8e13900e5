/*
 * Lists ContactInfo entries as ticket_item_contact rows with name, phone and email. Recycled rows
 * keep their holder in the view tag, so the three lookups happen only once per inflated row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import java.util.ArrayList;

import model.ContactInfo;

/**
 * 自定义 --联系人界面适配器ContactAdapter
 */
public class ContactAdapter extends BaseAdapter
{
	
	private ArrayList<ContactInfo> contacts;
	private Context context;
	
	public ContactAdapter( Context context ,ArrayList<ContactInfo> contacts )
	{
		
		this.contacts = contacts;
		this.context = context;
	}
	
	@Override
	public int getCount()
	{
		return contacts.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return contacts.get(position);
	}
	
	@Override
	public long getItemId( int position )
	{
		// Every row reports the same id, 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		ContactViewHolder holder;
		
		// Both branches leave holder pointing at this row's three text views. A new holder is
		// stored as the tag, and a recycled row reads its holder back from the tag.
		if( null == convertView )
		{
			holder = new ContactViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ticket_item_contact, null);
			holder.nameText = ( TextView )convertView.findViewById( R.id.ticket_item_contact_name );
			holder.phoneText = ( TextView )convertView.findViewById( R.id.ticket_item_contact_phone );
			holder.emailText = ( TextView )convertView.findViewById( R.id.ticket_item_contact_email );
			convertView.setTag( holder );
		}
		else
		{
			holder = (ContactViewHolder) convertView.getTag();
		}
		
		ContactInfo contact = contacts.get(position);
		
		// The last name comes first, with two spaces between the names, so "A" and "B" give "A
		// B".
		holder.nameText.setText( contact.getLastName() + "  " + contact.getFirstName() );
		// The labels come from string resources, so they follow the app's locale. Each label is
		// followed by two spaces and the value.
		holder.phoneText.setText( context.getString( R.string.ticket_choose_contacts_list_phone ) + "  " + contact.getPhoneNumber() );
		holder.emailText.setText( context.getString(R.string.ticket_choose_contacts_list_email ) + "  " + contact.getEmail() );
		
		return convertView;
	}
	
	private class ContactViewHolder
	{
		
		public TextView nameText;
		public TextView phoneText;
		public TextView emailText;
		
	}
	
}
