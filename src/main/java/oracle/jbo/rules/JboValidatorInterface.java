package oracle.jbo.rules;

/**
 * Interface for JboValidators.
 */
public interface JboValidatorInterface {

    /**
     * Validate using the given context.
     * @param context The JboValidatorContext for the validation.
     */
    public void validate(JboValidatorContext context);

    /**
     * Return this object's description.
     * @return object's description
     */
    public String getDescription();

    /**
     * Set this object's description.
     * @param str object's description
     */
    public void setDescription(String str);
}
