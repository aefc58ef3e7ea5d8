/*
 * Immutable pair of flags about a text input suggestion: whether the input method editor committed
 * it and whether a suggestion was selected. Equality, hash and toString all cover both flags.
 */
package unnamed;

public final class InputSuggestionState {
    public final boolean isCommittedByInputMethodEditor;
    public final boolean suggestionSelected;

    public InputSuggestionState(boolean isCommittedByInputMethodEditor, boolean suggestionSelected) {
        this.isCommittedByInputMethodEditor = isCommittedByInputMethodEditor;
        this.suggestionSelected = suggestionSelected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InputSuggestionState)) {
            return false;
        }
        InputSuggestionState inputSuggestionState = (InputSuggestionState) o;
        return this.isCommittedByInputMethodEditor == inputSuggestionState.isCommittedByInputMethodEditor && this.suggestionSelected == inputSuggestionState.suggestionSelected;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes its Boolean hash, the first one multiplied by 31, so equal states
        // always hash alike.
        return (Boolean.hashCode(this.isCommittedByInputMethodEditor) * 31) + Boolean.hashCode(this.suggestionSelected);
    }

    @Override
    public final String toString() {
        // The printed label is InputTextSuggestionState, which differs from the class name, so
        // search logs for that label.
        return "InputTextSuggestionState(isCommittedByInputMethodEditor=" + this.isCommittedByInputMethodEditor + ", suggestionSelected=" + this.suggestionSelected + ')';
    }
}
