/*
 * Fills the guess strip on MallSearchList from a guess response: on success it turns products into
 * GoingBlow cells, sets the screen as the strip's listener and shows the strip; failed responses
 * and network errors leave the strip as it was.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.bean.Product;
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

import api.BaseRequest;

class MallSearchGuessCallback implements BaseRequest.ResponseListener<BlowListModule> {

    final MallSearchList searchList;

	MallSearchGuessCallback(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onResponse(BlowListModule response) {
		if (response.isSuccess()) {
			ArrayList<Product> guess = response.getGuess();

			ArrayList<GoingBlow> data = new ArrayList<GoingBlow>();
			// Only lists with four or more entries are used; with five guesses the cells come from
			// indexes 0, 1 and 2 and the rest are dropped.
			if (guess != null && guess.size() > 3) {
				for (int i = 0; i < 3; i++) {
					GoingBlow cell = new GoingBlow();
					cell.setTitle((guess.get(i).title));
					cell.setPrice("价值" + guess.get(i).price + "元");
					cell.setUrl(guess.get(i).img);
					cell.setSaleId(guess.get(i).id);
					data.add(cell);
				}
				searchList.guessLayout.setData(data);
				searchList.guessLayout.setListener(searchList);

				searchList.guessLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
	}

}
