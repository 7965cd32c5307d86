/*
 * Hotel for tests that keeps only its id and one CoordinatesMock per instance; nearly every other
 * getter builds a fresh random value on each call, so two reads of the same property usually
 * differ. Link, currency and count getters return constants, and both setters discard their
 * argument, so a price set through them is never read back.
 */
package com.jalrenia.models.mocks;

import com.jalrenia.models.RatingGfx;
import com.jalrenia.models.interfaces.ICoordinates;
import com.jalrenia.models.interfaces.IHotel;

import java.util.Random;

public class HotelMock implements IHotel {

	private final Integer mId;
	private final CoordinatesMock coordinatesMock = new CoordinatesMock();

	public HotelMock(Integer id) {

		mId = id;
	}

	@Override
	public Integer getId() {

		return mId;
	}

	@Override
	public String getThumbnailURL() {

		return "http://imgec.jalrenia.com/itemimages/63/68/6368_v4_m.jpeg";
	}

	@Override
	public String getThumbnailURLSmall() {

		return "http://imgec.jalrenia.com/itemimages/63/68/6368_v4_m.jpeg";
	}

	@Override
	public String getThumbnailURLSmallest() {

		return "http://imgec.jalrenia.com/itemimages/63/68/6368_v4_m.jpeg";
	}

	@Override
	public String getName() {

		// The name joins the prefix with non-breaking spaces to two independent random numbers
		// from 0 to 999999998; the extra unary plus leaves the first number unchanged.
		return "Pi\u00a0pa\u00a0po\u00a0" + +(new Random().nextInt(999999999)) + "\u00a0"
				+ (new Random().nextInt(999999999));
	}

	@Override
	public Integer getStarCount() {

		// nextInt(5) gives 0 to 4 stars, never 5.
		return (new Random().nextInt(5));
	}

	@Override
	public Boolean isSuperior() {

		return new Random().nextBoolean();
	}

	@Override
	public boolean isAlternativeResult() {

		return new Random().nextBoolean();
	}

	@Override
	public String getRating() {

		// nextInt(89) yields 0 to 88, so the rating string ranges from "10" to "98".
		return (10 + new Random().nextInt(89)) + "";
	}

	@Override
	public RatingGfx getRatingGfx() {

		// Indexing values() with a bound equal to its length gives each enum constant an equal
		// chance.
		int randomGfx = new Random().nextInt(RatingGfx.values().length);
		return RatingGfx.values()[randomGfx];
	}

	@Override
	public String getDistance() {

		// Digit, comma, digit: draws of 3 and 7 give "3,7", and zero never appears in either part.
		return randomOneToNine() + "," + randomOneToNine();
	}

	@Override
	public String getDistanceToClosestPoi() {

		return randomOneToNine() + "," + randomOneToNine();
	}

	@Override
	public String getClosestPoiName() {

		return "Alexanderplatz";
	}

	/**
	 * Returns a number between 1 and 9
	 * @return {int}
	 */
	private int randomOneToNine() {

		// nextInt(9) yields 0 to 8, and adding one shifts that to the documented range.
		return new Random().nextInt(9) + 1;
	}

	@Override
	public String getPartnerName() {

		return "Partner " + (new Random().nextInt(999999));
	}

	@Override
	public void setStrikePrice(String tStrikePrice) {}

	/**
	 * Price, strike price and their variants are drawn independently from 0 to 998, so a strike
	 * price may come out below the price.
	 */
	@Override
	public String getUnformattedStrikePrice() {

		return String.valueOf(new Random().nextInt(999));
	}

	@Override
	public String getStrikePrice() {

		return String.valueOf(new Random().nextInt(999));
	}

	@Override
	public void setPrice(String tPrice) {}

	@Override
	public String getUnformattedPrice() {

		return String.valueOf(new Random().nextInt(999));
	}

	@Override
	public String getPrice() {

		return String.valueOf(new Random().nextInt(999));
	}

	@Override
	public String getPriceInEuro() {

		return String.valueOf(new Random().nextInt(999));
	}

	@Override
	public ICoordinates getCoordinates() {

		// Returns the same instance each time, so a hotel's position stays put across calls even
		// though its offsets were random.
		return coordinatesMock;
	}

	@Override
	public String getWebsite() {

		return "http://www.trivago.de/forward.php?type=5&pt=2775&http_redirect=1&group=0&path=15475&item=6368&ref=0"
			+ "&target=http%3A%2F%2Fwww.duesseldorf.steigenberger.de&page=2775&sLanguageLocale=DE";
	}

	@Override
	public String getCity() {

		return "City" + (new Random().nextInt(999));
	}

	@Override
	public String getCurrencyIsoCode() {

		return "EUR";
	}

	@Override
	public String getOfferLink() {

		return "http://www.trivago.de/forward.php?pt=8001&type=3&ref=82&i2p=8002399&group=82&path=15475&item="
			+ "6361&arrival=20140118&departure=20140119&room_type=7&position=1.1&bucket=3&rate_key=_-1230521262&page"
			+ "=2712&iSource=3&sItemSample=%2C14302%2C1%2C51114%2C9%2C6362%2C11%2C6402%2C18%2C130759%2C23&has_price"
			+ "=1&iPrice=48569&sLanguageLocale=DE";
	}

	@Override
	public String getExpressBookingLink() {

		return "http://www.trivago.de";
	}

	@Override
	public Integer getOffersCount() {

		return 1219;
	}

	@Override
	public Integer getReviewsCount() {

		return 1337;
	}
}
