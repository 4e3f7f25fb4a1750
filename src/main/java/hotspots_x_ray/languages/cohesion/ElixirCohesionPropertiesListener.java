/*
 * Builds Elixir cohesion input by adding every alias name the walker enters as an instance-member
 * Field. Each function node is passed to an ElixirFunctionListener, and getFunctions returns that
 * listener's list. The two collections are filled independently of each other.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.ElixirFunctionListener;
import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.ElixirBaseListener;
import hotspots_x_ray.languages.generated.ElixirListener;
import hotspots_x_ray.languages.generated.ElixirParser;

import java.util.ArrayList;
import java.util.List;

public class ElixirCohesionPropertiesListener extends ElixirBaseListener implements ElixirListener, CohesionResult {

    private List<Field> fields = new ArrayList<>();
    /**
     * Owns the function list; this class keeps no copy of its own.
     */
    private ElixirFunctionListener functionListener = new ElixirFunctionListener();


    @Override
    public void enterFunction(ElixirParser.FunctionContext context) {
        functionListener.enterFunction(context);
    }

    /**
     * Records each alias name as an instance member.
     * @param context
     */
    @Override
    public void enterAlias_name(ElixirParser.Alias_nameContext context) {
        if (context != null) {
            // There is no duplicate check, so an alias entered twice produces two fields.
            fields.add(new Field(context.getText(), Field.Origin.instanceMember));
        }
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
