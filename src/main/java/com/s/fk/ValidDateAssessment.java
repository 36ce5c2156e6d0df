package com.s.fk;

/**
 * Gateway to a basic date validation procedure
 *
 */
public final class ValidDateAssessment implements com.s.assessment.Assessment {

    /**
     * Logger for the class
     */
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ValidDateAssessment.class.getSimpleName(), "3.0.4");

    /**
     * Date to be validated
     */
    private byte[] dateBytes;

    public ValidDateAssessment(byte[] dateBytes) {
        this.dateBytes = dateBytes;
    }

    /**
     * Checks if the Date is a valid date string
     * @return <code>true</code> if the date is valid, otherwise, <code>false</code>
     */
    private Boolean isValidDate() {

        // Any exception from hex conversion or from validation counts as an invalid date. The
        // bytes are read as hex in MMYY form, so 0x12 0x25 gives 1225.
        try{

            // read the provided date information
            com.s.date.HexString.of(this.dateBytes).asString();

            // check it is a valid date
            com.s.date.CardDate.validate(com.s.date.HexString.of(this.dateBytes).asString(), com.s.date.CardDate.Format.MMYY);

        }catch (Exception exception){
            return Boolean.FALSE;
        }
        // if we reach here we are all good
        return Boolean.TRUE;
    }

    @Override
    public final Object performAssessment() {
        return this.isValidDate();
    }
}
