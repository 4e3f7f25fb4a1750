/*
 * Supplies Erlang cohesion input in which only functions are gathered. Each function node is
 * forwarded to an ErlangFunctionListener, and getFunctions returns that listener's list.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.ErlangFunctionListener;
import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.ErlangBaseListener;
import hotspots_x_ray.languages.generated.ErlangListener;
import hotspots_x_ray.languages.generated.ErlangParser;

import java.util.ArrayList;
import java.util.List;

public class ErlangCohesionPropertiesListener extends ErlangBaseListener implements ErlangListener, CohesionResult {

    /**
     * No method in this class adds to this list, so getFields returns it empty.
     */
    private List<Field> fields = new ArrayList<>();
    private ErlangFunctionListener functionListener = new ErlangFunctionListener();


    @Override
    public void enterFunction(ErlangParser.FunctionContext context) {
        functionListener.enterFunction(context);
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
