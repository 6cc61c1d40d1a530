/*
 * A mutable card with no range checks: the setters overwrite both fields, getValue packs them into
 * one sortable number, and printme and doCard turn a card into text and back.
 */
package testsoft.info.free358;

/**
 * One card: c is the colour 1..4 (1 trefl, 2 karo, 3 kier, 4 pik), 0 when there is no card, and v
 * the value 2..14.
 */
public class TCard {
	public int c = 0;
	public int v = 0;

	public TCard() {
	}

	public TCard(int c, int v) {
		setCard(c, v);
	}

	public void setCard(int c, int v) {
		this.c = c;
		this.v = v;
	}

	public void setCard(TCard k) {
		setCard(k.c, k.v);
	}

	public void copyCard(TCard k) {
		setCard(k.c, k.v);
	}

	/**
	 * Colour first, then value, as PrivDraw.getCardSequence ranks cards: a hand sorted by it, high
	 * first, comes out grouped by colour.
	 */
	public int getValue() {
		// Values stay below 16, so colour always outranks value: 3.12 gives 60 and 4.2 gives 66.
		return c * 16 + v;
	}

	/**
	 * Short text of the card, colour and value, e.g. "3.12"; doCard reads it back.
	 */
	public String printme() {
		return c + "." + v;
	}

	public void doCard(String s) {
		// Splits at the first dot; with no dot, indexOf gives -1 and substring throws.
		int i = s.indexOf('.');
		setCard(Integer.parseInt(s.substring(0, i)), Integer.parseInt(s.substring(i + 1)));
	}
}
