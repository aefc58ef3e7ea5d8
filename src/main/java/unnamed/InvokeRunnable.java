/*
 * A Runnable that calls action.invoke() once per run. Every kind value, including unlisted ones,
 * leads to the same call, so kind does not change behaviour.
 */
package unnamed;

public final class InvokeRunnable implements Runnable
{
	public final int kind;
	public final ValueSupplier action;

	public InvokeRunnable(final int kind , final ValueSupplier action)
	{
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final void run()
	{
		switch (this.kind)
		{
		
		case 0:
			action.invoke();
			break;
			
		case 1:
			action.invoke();
			break;
			
		case 2:
			action.invoke();
			break;
			
		case 3:
			action.invoke();
			break;
			
		case 4:
			action.invoke();
			break;
			
		case 5:
			action.invoke();
			break;
			
		case 6:
			action.invoke();
			break;
			
		default:
			action.invoke();
			break;
		}
	}
}
