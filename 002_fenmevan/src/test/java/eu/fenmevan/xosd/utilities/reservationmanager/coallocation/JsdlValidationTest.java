/*
 * Runs JsdlValidator.validateJSDL on one accepting JSDL file and four rejecting ones, covering the
 * CPU-count, interval-length, physical-memory and virtual-memory checks; the disk-space check has
 * no case here. Only element 0 of each result is asserted. The schema directory is set first
 * because validateJSDL parses against the JSDL schema. All paths are relative to the working
 * directory, so the test only finds its files when run from the directory containing 002_fenmevan.
 */
package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

public class JsdlValidationTest
{
    @Test
    public void jsdlValidationTest() throws Exception
    {
        XMLSearchContextFactory.setPathToSchemas(
                "002_fenmevan/src/test/resources/Schemas");

        String acceptJsdl = readFromFile("002_fenmevan/src/test/resources/files/coallocation/jsdl_validation/accept.jsdl");
        boolean acceptReult = (Boolean)JsdlValidator.validateJSDL(acceptJsdl)[0];
        Assert.assertTrue(acceptReult);

        // Individual cpu count * resource count is smaller than total cpu count
        String rejectCpuCountJsdl = readFromFile("002_fenmevan/src/test/resources/files/coallocation/jsdl_validation/reject-cpucount.jsdl");
        boolean rejectCpuCountReult = (Boolean)JsdlValidator.validateJSDL(rejectCpuCountJsdl)[0];
        Assert.assertFalse(rejectCpuCountReult);

        // Allowed constraints intervals are smaller than tres
        String rejectLifetimeJsdl = readFromFile("002_fenmevan/src/test/resources/files/coallocation/jsdl_validation/reject-lifetime.jsdl");
        boolean rejectLifetimeResult = (Boolean)JsdlValidator.validateJSDL(rejectLifetimeJsdl)[0];
        Assert.assertFalse(rejectLifetimeResult);

        // Individual memory count * resource count is smaller than total memory count
        String rejectMemoryJsdl = readFromFile("002_fenmevan/src/test/resources/files/coallocation/jsdl_validation/reject-memory.jsdl");
        boolean rejectMemoryResult = (Boolean)JsdlValidator.validateJSDL(rejectMemoryJsdl)[0];
        Assert.assertFalse(rejectMemoryResult);

        // Individual virtual memory count * resource count is smaller than total virtual memory count
        String rejectVirtMemoryJsdl = readFromFile("002_fenmevan/src/test/resources/files/coallocation/jsdl_validation/reject-virtmemory.jsdl");
        boolean rejectVirtMemoryResult = (Boolean)JsdlValidator.validateJSDL(rejectVirtMemoryJsdl)[0];
        Assert.assertFalse(rejectVirtMemoryResult);
    }

    /**
     * The buffer is sized to the file length and filled by one read. The bytes are decoded with
     * the platform default charset.
     */
    private static String readFromFile(String path) throws IOException
    {
        byte[] buffer = new byte[(int) new File(path).length()];
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(path));
        inputStream.read(buffer);
        return new String(buffer);
    }
}
