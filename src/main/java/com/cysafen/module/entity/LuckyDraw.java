/*
 * Holds one winner line for the home ticker: a title and a winner name, stored as given and
 * already masked.
 */
package com.cysafen.module.entity;

/**
 * 首页滚动的中奖信息.
 */
public class LuckyDraw {

	private String title; // 标题 (含期号)
	private String winner; // 中奖者 (已打码)

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWinner() {
		return winner;
	}

	public void setWinner(String winner) {
		this.winner = winner;
	}

}
