/*
 * A mutable holder for one string, which is null until assigned.
 */
package unnamed;

public final class TextHolder
{
	public String text;
}
