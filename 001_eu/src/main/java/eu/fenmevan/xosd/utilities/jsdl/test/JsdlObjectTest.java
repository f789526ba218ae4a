/*
 * Builds one JsdlObject from three strings and adds a description, two resources (one with an
 * exact value, one with a lower and an upper range) and a data staging entry whose last argument
 * is null, then prints the object; main runs this once.
 */
package eu.fenmevan.xosd.utilities.jsdl.test;

import eu.fenmevan.xosd.utilities.jsdl.JsdlObject;

public class JsdlObjectTest {

    public void testJsdlObject() {
        JsdlObject jodl = new JsdlObject("The Ohmmm Way","Kill Bill","/usr/bin/xbill");
        jodl.addDescription("this is the way of the ohmmm.");
        jodl.addResource("MissingCPU");
        jodl.addResourceExactValue("MissingCPU",1.0,"1");
        jodl.addResource("CorruptedMemoryBank");
        jodl.addResourceLowerRange("CorruptedMemoryBank",42.0);
        jodl.addResourceUpperRange("CorruptedMemoryBank",181.0);
        jodl.addDataStaging("bork.txt", "append", "false",null);
        System.out.println(jodl);
    }

    public static void main(String[] argv){
        JsdlObjectTest jodlgen = new JsdlObjectTest();
        jodlgen.testJsdlObject();
    }
}
