package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardValidatorTest {
    @Test
    public void acceptsValidNumberAndRejectsBadCheckDigitDateAndProvince() {
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("11010519491231002x"));
        assertFalse(IdCardValidator.isValid("110105194912310021")); // wrong check digit
        assertFalse(IdCardValidator.isValid("110105194902300020")); // 30 February, check digit right
        assertFalse(IdCardValidator.isValid("110105209901010020")); // born in the future
        assertFalse(IdCardValidator.isValid("990105194912310023")); // no such province
        assertFalse(IdCardValidator.isValid("11010519491231002"));  // too short
    }
}
