/*
 * Builds a placeholder property descriptor named "<Error property>" inside the error container and
 * forwards the interface to it. Some methods call delegate methods, and others read the delegate's
 * public fields directly. A few methods return constants whatever the delegate holds: x gives an
 * empty list, M and S give false, and k gives null. V hands the delegate, not this wrapper, to the
 * visitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PropertyDescriptorWrapper implements PropertyDescriptor2
{
	public final PropertyDescriptorImpl delegate;

	public PropertyDescriptorWrapper()
	{
		final ErrorFactory factory = ErrorFactory.instance;
		final ErrorContainer container = ErrorFactory.container;
		final VisibilityLevel visibility = VisibilityLevels.defaultLevel;
		final Name name = Name.g("<Error property>");
		final FieldTag source = SourceMarker.NONE;
		// The delegate is created once here and never replaced, so all later calls read this one
		// instance.
		PropertyDescriptorImpl descriptor = PropertyDescriptorImpl.d1(container , InheritanceMode.OPEN , visibility , true , name , 1 , source);

		EmptyList emptyList = EmptyList.a;
		// Completes the delegate with the error property type, two empty lists and two nulls
		// before it is stored.
		descriptor.j1(ErrorFactory.propertyType , emptyList , null , null , emptyList);
		this.delegate = descriptor;
	}

	@Override
	public final List x()
	{
		// The delegate's x() still runs, but its result is dropped and an empty immutable list is
		// returned.
		this.delegate.x();
		return Collections.EMPTY_LIST;
	}

	@Override
	public final boolean isExternal()
	{
		return this.delegate.isExternal();
	}
	
	@Override
	public final boolean isConst()
	{
		return this.delegate.x;
	}
	
	@Override
	public final boolean a0()
	{
		return this.delegate.o;
	}
	
	@Override
	public final void d0(final Collection overridden)
	{
		// Stores the caller's collection by reference, so later changes to it show through the
		// delegate.
		this.delegate.l = overridden;
	}
	
	@Override
	public final boolean t()
	{
		return this.delegate.T;
	}
	
	@Override
	public final PropertyDescriptor2 d(final TypeSubstitution substitution)
	{
		return this.delegate.d(substitution);
	}
	
	@Override
	public final Object V(final DescriptorVisitor visitor, final Object data)
	{
		// The visitor receives the delegate itself, so it sees the delegate rather than this
		// wrapper.
		return visitor.visit(this.delegate, data);
	}
	
	@Override
	public final ReceiverInfo U()
	{
		return this.delegate.U();
	}

	@Override
	public final List Z()
	{
		return this.delegate.Z();
	}
	
	@Override
	public final boolean D()
	{
		return this.delegate.g;
	}
	
	@Override
	public final boolean T()
	{
		return this.delegate.y;
	}
	
	@Override
	public final int h()
	{
		return this.delegate.h();
	}
	
	@Override
	public final InheritanceMode O()
	{
		return this.delegate.O();
	}
	
	@Override
	public final VisibilityLevel getVisibility()
	{
		return this.delegate.getVisibility();
	}
	
	@Override
	public final PropertyField B()
	{
		return this.delegate.V;
	}
	
	@Override
	public final SetterDescriptor b()
	{
		return this.delegate.Z;
	}
	
	@Override
	public final PropertyField E()
	{
		return this.delegate.W;
	}
	
	@Override
	public final boolean M()
	{
		// The delegate is only dereferenced here; the answer is false whatever its state.
		this.delegate.getClass();
		return false;
	}
	
	@Override
	public final boolean S()
	{
		this.delegate.getClass();
		return false;
	}
	
	@Override
	public final GetterDescriptor getGetter()
	{
		return this.delegate.Y;
	}
	
	@Override
	public final PropertyComponent F()
	{
		return this.delegate.b0;
	}
	
	@Override
	public final Object k(final DataKey key)
	{
		this.delegate.getClass();
		// Returns null for every key.
		return null;
	}
	
	@Override
	public final ArrayList j()
	{
		return this.delegate.j();
	}
	
	@Override
	public final List getTypeParameters()
	{
		return this.delegate.getTypeParameters();
	}
	
	@Override
	public final SourceMarker c()
	{
		return this.delegate.c();
	}
	
	@Override
	public final PropertyComponent Y()
	{
		return this.delegate.a0;
	}
	
	@Override
	public final PropertyDescriptor2 b1_2()
	{
		return this.delegate.b1_2();
	}
	
	@Override
	public final AnnotationSet getAnnotations()
	{
		return this.delegate.getAnnotations();
	}
	
	@Override
	public final ValueResult getReturnType()
	{
		return this.delegate.getReturnType();
	}
	
	@Override
	public final Collection g()
	{
		return this.delegate.g();
	}
	
	@Override
	public final ValueResult getType()
	{
		return this.delegate.getType();
	}
	
	@Override
	public final Declaration f_3()
	{
		return this.delegate.f_3();
	}
	
	@Override
	public final Declaration a_4()
	{
		// Like a(), this routes through b1_2, so both return the same object as b1_2().
		return this.b1_2();
	}
	
	@Override
	public final CallableMember a()
	{
		return this.b1_2();
	}
	
	@Override
	public final CallableMember H(final ClassDescriptor owner, final InheritanceMode mode, final VisibilityLevel visibility)
	{
		// Forwards all three arguments unchanged to the delegate's c1.
		return this.delegate.c1(owner, mode, visibility);
	}
	
	@Override
	public final Name getName() 
	{
		return this.delegate.getName();
	}
}
