/*
 * Checks ConditionTreeBuilder, which turns resource requirements into a tree of AND and OR
 * operators over conditions on node attributes. The requirements come from a JSDL document parsed
 * into a table or from a parsed command line. Trees are compared through the text
 * dumpConditionTree prints, captured from standard output. Each level indents four spaces,
 * operators show as [&&] or [||], and each condition shows its comparison, value and attribute.
 */
package eu.fenmevan.xosd.utilities.resmng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import eu.fenmevan.xosd.client.ParsedCommand;
import eu.fenmevan.xosd.resmng.data.ConditionTreeCondition;
import eu.fenmevan.xosd.resmng.data.ConditionTreeOperator;
import eu.fenmevan.xosd.resmng.data.IConditionTreeNode;
import eu.fenmevan.xosd.resmng.data.INodeEvaluation;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.Test;

public class ConditionTreeBuilderTest {

    private static IConditionTreeNode fromJSDL(String jsdl) throws Exception {
        // Parses the JSDL text into the table form that buildTreeFromJSDL takes.
        Hashtable<String,Object> table = XMLSearchContextFactory.getXMLObjectFromString(jsdl,
                XMLSearchContextFactory.SchemaType.NullSchema);
        return ConditionTreeBuilder.buildTreeFromJSDL(table);
    }

    private static String dump(IConditionTreeNode tree) {
        // The real standard output is kept so it can be put back after the dump.
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            ConditionTreeBuilder.dumpConditionTree(tree);
        } finally {
            // Restoring in finally keeps later tests printing to the real output even if dumping
            // throws.
            System.setOut(out);
        }
        // Line ends become \n so the expected text matches on any platform.
        return text.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void buildsTreeFromJSDL() throws Exception {
        // The path is relative to the working directory, so the test must run from the directory
        // that holds 001_eu.
        String jsdl = new String(Files.readAllBytes(Paths.get("001_eu/src/test/resources/conditiontree.jsdl")));
        // Top-level requirements join under one AND, and each range becomes its own AND of a lower
        // and an upper bound; the strict > and < differ from the inclusive >= and <=.
        assertEquals("[&&]\n"
                + "    . == LINUX [NODE OS SYSTEM NAME]\n"
                + "    . == x86_64 [NODE CPU ARCHITECTURE NAME]\n"
                + "    [&&]\n"
                + "        . >= 1900.0 [NODE INDIVIDUAL CPU SPEED]\n"
                + "        . <= 2100.0 [NODE INDIVIDUAL CPU SPEED]\n"
                + "    [&&]\n"
                + "        .  > 2.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "        . <= 8.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "    .  < 1024.0 [NODE INDIVIDUAL PHYSICAL RAM]\n", dump(fromJSDL(jsdl)));
    }

    @Test
    public void buildsTreeFromParsedCommand() {
        // The range 2-4 becomes >= 2 and <= 4; -ram 2 becomes 2 × 1024³ = 2147483648, so the RAM
        // option is read in gibibytes and compared in bytes.
        ParsedCommand command = new ParsedCommand("getresources -cpu x86 -numcpu 2-4 -ram 2".split(" "));
        assertEquals("[&&]\n"
                + "    . == x86 [NODE CPU ARCHITECTURE NAME]\n"
                + "    [&&]\n"
                + "        . >= 2.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "        . <= 4.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "    . == 2.147483648E9 [NODE INDIVIDUAL PHYSICAL RAM]\n",
                dump(ConditionTreeBuilder.buildTree(command)));
        // A command with no resource options gives no tree.
        assertNull(ConditionTreeBuilder.buildTree(new ParsedCommand(new String[] {"getresources"})));
    }

    @Test
    public void listsBecomeOrAndBrokenRangesAreDropped() throws Exception {
        // Several Exact values become an OR of equality conditions and several ranges an OR of
        // ANDs; the range with no UpperBound is left out of the dump.
        IConditionTreeNode tree = fromJSDL("<JobDefinition><JobDescription><Resources><IndividualCPUCount>"
                + "<Exact>2</Exact><Exact>4</Exact>"
                + "<Range><LowerBound>1</LowerBound><UpperBound>3</UpperBound></Range>"
                + "<Range><LowerBound>5</LowerBound></Range>"
                + "</IndividualCPUCount></Resources></JobDescription></JobDefinition>");
        assertEquals("[||]\n"
                + "    [||]\n"
                + "        . == 2.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "        . == 4.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "    [||]\n"
                + "        [&&]\n"
                + "            . >= 1.0 [NODE INDIVIDUAL CPU COUNT]\n"
                + "            . <= 3.0 [NODE INDIVIDUAL CPU COUNT]\n", dump(tree));
        // CPU counts are rated linearly up to 16 CPUs.
        ConditionTreeOperator exacts = (ConditionTreeOperator) ((ConditionTreeOperator) tree).getChildren().get(0);
        INodeEvaluation rating = ((ConditionTreeCondition) exacts.getChildren().get(0)).getNodeEvaluationFunction();
        // 8 of 16 CPUs rates 0.5, and 32, above the cap, rates 1.0.
        assertEquals(0.5, rating.evaluate(8), 0);
        assertEquals(1.0, rating.evaluate(32), 0);
    }

    @Test
    public void noRequirementsGiveNoTree() throws Exception {
        // An empty Resources element gives null rather than an empty operator.
        assertNull(fromJSDL("<JobDefinition><JobDescription><Resources/></JobDescription></JobDefinition>"));
    }
}
