/*
 * Collects argument types from Dart functions and methods while a parse-tree walk visits them.
 * consumeArguments is set on entering a class member function or a top-level function declaration
 * and cleared on leaving it, so type nodes met outside those rules are ignored. Inside one, each
 * finalConstVarOrType or field formal parameter node adds its text with one trailing question mark
 * removed.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.Dart2BaseListener;
import hotspots_x_ray.languages.generated.Dart2Listener;
import hotspots_x_ray.languages.generated.Dart2Parser;

import java.util.ArrayList;
import java.util.List;

public class Dart2MethodArgumentsExtractor extends Dart2BaseListener implements Dart2Listener, ArgumentsResult {

    private final List<ArgumentDescription> arguments = new ArrayList<>();

    /**
     * A flag rather than a depth count, so leaving any of the two declaration rules turns capture
     * off regardless of how they are nested.
     */
    private boolean consumeArguments = false;

    @Override
    public void enterClassMemberFunction(Dart2Parser.ClassMemberFunctionContext ctx) {
        consumeArguments = true;
    }

    @Override
    public void exitClassMemberFunction(Dart2Parser.ClassMemberFunctionContext ctx) {
        consumeArguments = false;
    }

    @Override
    public void enterTopLevelFunctionDeclaration(Dart2Parser.TopLevelFunctionDeclarationContext ctx) {
        consumeArguments = true;
    }

    @Override
    public void exitTopLevelFunctionDeclaration(Dart2Parser.TopLevelFunctionDeclarationContext ctx) {
        consumeArguments = false;
    }

    @Override
    public void enterFinalConstVarOrType(Dart2Parser.FinalConstVarOrTypeContext ctx) {
        if(!consumeArguments) {
            return;
        }

        if (ctx != null){
            arguments.add(argumentTypeFrom(ctx.getText()));
        }
    }

    @Override
    public void enterFieldFormalParameter(Dart2Parser.FieldFormalParameterContext ctx) {
        if(!consumeArguments) {
            return;
        }

        if (ctx != null){
            arguments.add(argumentTypeFrom(ctx.getText()));
        }
    }

    private ArgumentDescription argumentTypeFrom(String context) {
        // Drops a single trailing ?, so the nullable type int? is recorded as int; text without a
        // trailing ? is kept unchanged.
        return new ArgumentDescription(context.replaceAll("\\?$",""));
    }

    @Override
    public List<ArgumentDescription> arguments() {
        return arguments;
    }
}
