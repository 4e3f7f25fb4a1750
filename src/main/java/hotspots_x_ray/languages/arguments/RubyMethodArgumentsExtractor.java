/*
 * Counts Ruby method parameters without keeping their names. Each named argument adds the fixed
 * label dynamic. Splat, keyword-collecting and block forms that have no name add
 * dynamic_placeholder, and forwarding always does. A named splat is therefore counted once,
 * through its nested name node.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.RubyMicroBaseListener;
import hotspots_x_ray.languages.generated.RubyMicroListener;
import hotspots_x_ray.languages.generated.RubyMicroParser;

import java.util.ArrayList;
import java.util.List;

public class RubyMethodArgumentsExtractor extends RubyMicroBaseListener implements RubyMicroListener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();
    private static final String DYNAMIC = "dynamic";
    private static final String DYNAMIC_PLACEHOLDER = "dynamic_placeholder";

    @Override
    public void enterFunction_argument_name(RubyMicroParser.Function_argument_nameContext ctx){
        // Every name node adds the same label, so two named parameters give two identical dynamic
        // entries.
        arguments.add(new ArgumentDescription(DYNAMIC));
    }

    @Override
    public void enterVar_args(RubyMicroParser.Var_argsContext ctx){
        // A named form is skipped here because its child name node adds dynamic on its own. Adding
        // here as well would count it twice.
        if (ctx.function_argument_name() == null) {
            arguments.add(new ArgumentDescription(DYNAMIC_PLACEHOLDER));
        }
    }

    @Override
    public void enterCollected_keyword_args(RubyMicroParser.Collected_keyword_argsContext ctx){
        if (ctx.function_argument_name() == null) {
            arguments.add(new ArgumentDescription(DYNAMIC_PLACEHOLDER));
        }
    }

    @Override
    public void enterBlock_args(RubyMicroParser.Block_argsContext ctx){
        if (ctx.function_argument_name() == null) {
            arguments.add(new ArgumentDescription(DYNAMIC_PLACEHOLDER));
        }
    }

    @Override
    public void enterForwarding_args(RubyMicroParser.Forwarding_argsContext ctx){
        // Unlike the three rules above, no name check is made here, so each forwarding node adds
        // one placeholder.
        arguments.add(new ArgumentDescription(DYNAMIC_PLACEHOLDER));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
