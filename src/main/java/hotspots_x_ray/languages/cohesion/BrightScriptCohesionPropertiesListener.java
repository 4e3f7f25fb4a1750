/*
 * Collects BrightScript cohesion input from a parse-tree walk. Each named member data node is
 * added as an instance-member Field. Global anonymous functions, sub routines and function
 * declarations are all forwarded unchanged to one BrightScriptFunctionListener, whose list
 * getFunctions returns.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.BrightScriptFunctionListener;
import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.BrightScriptBaseListener;
import hotspots_x_ray.languages.generated.BrightScriptListener;
import hotspots_x_ray.languages.generated.BrightScriptParser;

import java.util.ArrayList;
import java.util.List;

public class BrightScriptCohesionPropertiesListener extends BrightScriptBaseListener implements BrightScriptListener, CohesionResult {


    /**
     * Kept in the order the member data nodes are entered. Duplicates are kept, so a name declared
     * twice appears twice.
     */
    private List<Field> fields = new ArrayList<>();
    private BrightScriptFunctionListener functionListener = new BrightScriptFunctionListener();

    @Override
    public void enterGlobal_anonymous_function(BrightScriptParser.Global_anonymous_functionContext context) {
        // No filtering happens here; the delegate decides what, if anything, to record.
        functionListener.enterGlobal_anonymous_function(context);
    }

    @Override
    public void enterSub_routine_declaration(BrightScriptParser.Sub_routine_declarationContext context) {
        functionListener.enterSub_routine_declaration(context);
    }

    @Override
    public void enterFunction_declaration(BrightScriptParser.Function_declarationContext context) {
        functionListener.enterFunction_declaration(context);
    }

    @Override
    public void enterMember_data(BrightScriptParser.Member_dataContext context) {
        if (context==null) return;
        BrightScriptParser.Member_data_nameContext memberDataNameContext = context.member_data_name();
        // Member data with no name node is skipped instead of being added with an empty name.
        if (memberDataNameContext == null) return;
        fields.add(new Field(memberDataNameContext.getText(), Field.Origin.instanceMember));
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public List<FunctionDefinition> getFunctions() {
        return functionListener.getFunctions();
    }
}
