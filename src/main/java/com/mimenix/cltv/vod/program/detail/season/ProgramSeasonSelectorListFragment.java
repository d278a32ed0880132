/*
 * Shows a program's details and its list of seasons. Work starts in handleEvent: a
 * PROGRAM_SEASON_ITEM_SELECTED_DATA_TRANSFER click stores its Program in `film` and calls
 * loadFilmToView. That method fills the title, logo, rating and info badges, sends the cover to
 * the activity as a ChangeBackGroundEvent, then calls loadListSeason to fill the list and focus
 * the selected season. A PROGRAM_CLIP_IN_SEASON_CLICK opens FilmPlayerActivity and passes `film`
 * as payload, so it depends on a program having arrived first. With no program or no seasons, the
 * list is hidden and HIDE_VIDEO_INSEASON is sent.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.util.EventUtil;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.List;

public class ProgramSeasonSelectorListFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_program_season_selector_list;
	}

	@BindView(R.id.logo)
	ImageView imgLogo;

	@BindView(R.id.imgPresent)
	ImageView imgPresent;

	@BindView(R.id.txt_dot_age)
	ImageView ageDot;

	@BindView(R.id.txt_dot_quality)
	View qualityDot;

	@BindView(R.id.cliptv_production)
	TextView txtCliptvProduction;

	@BindView(R.id.name_eng)
	TextView txtNameEn;
	@BindView(R.id.name_vi)
	TextView txtNameVi;

	@BindView(R.id.nation)
	TextView txtNation;
	@BindView(R.id.year)
	TextView txtYear;
	@BindView(R.id.time)
	TextView txtTime;
	@BindView(R.id.txtAge)
	TextView txtAge;
	@BindView(R.id.txtHd)
	TextView txtHd;
	@BindView(R.id.txtVi)
	TextView txtVi;
	@BindView(R.id.txtEn)
	TextView txtEn;

	@BindView(R.id.info_view)
	View infoView;

	@BindView(R.id.containerView)
	View containerView;

	@BindView(R.id.rated)
	LinearLayout llRate;
	@BindView(R.id.tvRateCount)
	TextView tvRateCount;
	@BindView(R.id.list)
	RecyclerViewWrapper mRecycler;

	/**
	 * Created on the first load and reused on later loads.
	 */
	private VegaBindAdapter mAdapter;
	/**
	 * The program currently shown. Only the data-transfer event sets it, so it stays null until
	 * that event arrives.
	 */
	private Program film;


	@Override
	protected void initView(Bundle args) {
		// Each row gets a top gap from PaddingItem, and a scroll bar size of zero keeps the bar
		// from showing.
		mRecycler.addItemDecoration(new PaddingItem());
		mRecycler.getRecyclerView().setScrollBarSize(0);

	}

	private void loadFilmToView() {
		// Fonts are applied on every load, even when film is null.
		FontUtil.setFontMedium(txtNameEn);
		FontUtil.setFontMedium(txtNameVi);
		if (film != null) {
			sendEvent(new ChangeBackGroundEvent(ChangeBackGroundEvent.Type.UPDATE_PROGRAM_COVER, film));

			containerView.setVisibility(View.VISIBLE);

			film.getVote();

			// The rating block appears only when at least one rating exists, and in that case the
			// nation text also gets a dot in front of it.
			if (film.getTotal_rate() != 0) {
				llRate.setVisibility(View.VISIBLE);
				// Rounds to one decimal place: 4.26 becomes 42.6, rounds to 43 and gives 4.3.
				double roundOff = Math.round(film.getAverage_rate() * 10.0F) / 10.0;
				String rate = roundOff + "";
				// A perfect score would print as "10.0", so a text containing "10." is shown as
				// "10".
				if (rate.contains("10.")){
					rate = "10";
				}
				tvRateCount.setText(rate);

				// The dot is sized to 4dp square by hand, because setCompoundDrawables draws a
				// drawable using the bounds already set on it.
				Drawable drawable = getResources().getDrawable(R.drawable.circle_dot);
				int d = Utils.convertDpToPixel(getActivity(), 4);
				drawable.setBounds(0, 0, d, d);
				txtNation.setCompoundDrawables(drawable, null, null, null);
			} else {
				txtNation.setCompoundDrawables(null, null, null, null);
			}

			txtNameVi.setText(film.getTitle());

			// The info row shows when at least one of these is present: nation, year, duration, a
			// nonzero age, HD mode, subtitles or the present flag.
			if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals(""))
				|| (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals(""))
				|| (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals(""))
				|| (film.getAge() != 0) || (film.getHd_mode() != null && film.getHd_mode().length() != 0 && !film.getHd_mode().equals(""))
				|| (film.getSub_mode() != null && film.getSub_mode().size() != 0) || (film.getIs_present() == 1)) {
				infoView.setVisibility(View.VISIBLE);
				// qualityDot depends only on nation, year, duration or age, not on HD mode,
				// subtitles or the present flag.
				if ((film.getNation() != null && film.getNation().length() != 0 && !film.getNation().equals(""))
					|| (film.getPublished_year() != null && film.getPublished_year().length() != 0 && !film.getPublished_year().equals(""))
					|| (film.getDuration() != null && film.getDuration().length() != 0 && !film.getDuration().equals(""))
					|| (film.getAge() != 0)) {
					qualityDot.setVisibility(View.VISIBLE);
				} else {
					qualityDot.setVisibility(View.GONE);
				}

				if (film.getNation() != null && film.getNation().length() > 0) {
					txtNation.setVisibility(View.VISIBLE);
					txtNation.setText(film.getNation());
				} else {
					txtNation.setVisibility(View.GONE);
				}

				if (film.getPublished_year() != null && film.getPublished_year().length() > 0) {
					txtYear.setVisibility(View.VISIBLE);
					txtYear.setText(film.getPublished_year());
				} else {
					txtYear.setVisibility(View.GONE);
				}

				if (film.getDuration() != null && film.getDuration().length() > 0) {
					txtTime.setVisibility(View.VISIBLE);
					txtTime.setText(film.getDuration());
				} else {
					txtTime.setVisibility(View.GONE);
				}

				// Only ages 16 and 18 show a badge. Any other nonzero age still makes the info row
				// visible but shows no age.
				if (film.getAge() == 16 || film.getAge() == 18) {
					txtAge.setVisibility(View.VISIBLE);
					txtAge.setText(film.getAge() + "");
					ageDot.setVisibility(View.VISIBLE);
				} else {
					txtAge.setVisibility(View.GONE);
					ageDot.setVisibility(View.GONE);
				}

				if (film.getHd_mode() != null && film.getHd_mode().length() > 0) {
					txtHd.setVisibility(View.VISIBLE);
					txtHd.setText(film.getHd_mode().toUpperCase());
				} else {
					txtHd.setVisibility(View.GONE);
				}
				// Both subtitle badges are reset on every load. Any subtitle whose lowercased
				// title contains "vi" or "en" then reveals the matching badge, and one title can
				// reveal both.
				txtVi.setVisibility(View.GONE);
				txtEn.setVisibility(View.GONE);
				if (film.getSub_mode() != null && film.getSub_mode().size() > 0) {
					for (Sub s : film.getSub_mode()) {
						if (s.getTitle().toLowerCase().contains("vi")) txtVi.setVisibility(View.VISIBLE);
						if (s.getTitle().toLowerCase().contains("en")) txtEn.setVisibility(View.VISIBLE);
					}
				}
				if (film.getIs_present() == 1) {
					imgPresent.setVisibility(View.VISIBLE);
				} else {
					imgPresent.setVisibility(View.GONE);
				}
			} else {
				infoView.setVisibility(View.GONE);
			}

			// A logo image replaces the English name, whose text is cleared. Without a logo, the
			// English title is shown as text.
			if (film.getLogo() != null && film.getLogo().length() > 0) {
				imgLogo.setVisibility(View.VISIBLE);
				txtNameEn.setText("");
				Glide.with(getActivity()).load(film.getLogo()).into(imgLogo);
			} else {
				imgLogo.setVisibility(View.GONE);
				txtNameEn.setText(film.getTitle_english());
			}


			if (film.getProduct_by_myself() == 1) {
				txtCliptvProduction.setVisibility(View.VISIBLE);
			} else {
				txtCliptvProduction.setVisibility(View.GONE);
			}

			// Reached only with a non-null film, which loadListSeason reads without checking.
			loadListSeason();
		} else {
			mRecycler.setVisibility(View.GONE);
			sendEvent(new NotifyEvent(NotifyEvent.Type.HIDE_VIDEO_INSEASON));
		}
	}

	private void loadListSeason() {
		List<Season> seasonList = film.getSeasonList();
		if (seasonList != null && seasonList.size() > 0) {
			// Each season is set to PROGRAM_TEXT before it is handed to the adapter.
			for (Season s : seasonList){
				s.setType(Season.Type.PROGRAM_TEXT);
			}
			mRecycler.setVisibility(View.VISIBLE);
			loadDataToview(seasonList);
		} else {
			mRecycler.setVisibility(View.GONE);
			sendEvent(new NotifyEvent(NotifyEvent.Type.HIDE_VIDEO_INSEASON));
		}

		// Focus is requested even when the list was just hidden for having no seasons.
		UiUtil.focusToPosition(mRecycler, film.getCurrentSeasonSelected());
	}

	private void loadDataToview(List<Season> list) {
		// Clearing the reused adapter keeps seasons of a previously shown program from staying in
		// the list.
		if (mAdapter == null) {
			mAdapter = new VegaBindAdapter();
		} else {
			mAdapter.clear();
		}

		// The raw List cast lets the seasons be passed as the adapter's generic data objects.
		mAdapter.addAllDataObject((List) list);
		mRecycler.setAdapter(mAdapter);
	}

	private class PaddingItem extends RecyclerView.ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Only the top offset is set, so every row gets the small grid padding above it. The
			// other sides keep the zero that the base method sets.
			outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
		}
	}

	@Override
	public void handleEvent(Object object) {
		super.handleEvent(object);
		// The method acts only when a ClickEvent is extracted from the incoming object.
		ClickEvent clickEvent = EventUtil.getEventData(object,ClickEvent.class);
		if (clickEvent != null){
			if (clickEvent.getType() == ClickEvent.Type.PROGRAM_SEASON_ITEM_SELECTED_DATA_TRANSFER){
				// Loading the program replaces whatever was shown, including the whole season
				// list.
				film = (Program) clickEvent.getPayLoad();
				loadFilmToView();
			}
			if (clickEvent.getType() == ClickEvent.Type.PROGRAM_CLIP_IN_SEASON_CLICK) {
				// The recommendation source is set to NEXT_EP in shared memory before the player
				// starts.
				MemoryShared.getDefault().setSourceRec(DataLog.SourceRec.NEXT_EP);
				Program item = (Program) clickEvent.getPayLoad();
				Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
				Card card = new Card();
				card.setId(item.getId());
				// Resume is flagged only when the clip has watch data that is not finished. A clip
				// without suggest data starts from the beginning.
				if (item.getSuggest()!=null && !item.getSuggest().isFinish()){
					card.setContinue(true);
				}
				card.setDataType(Type.SHOW);
				// The card carries the clip's id, but its payload is the whole program `film`, not
				// the clicked clip.
				card.setPayLoad(film);
				Bundle bundle = new Bundle();
				bundle.putSerializable("BUNDER_CARD", card);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
}
