// Micro grammar for Ruby: finds `def` methods (also `def self.x`, with or without parentheses)
// and their parameters; everything else, method bodies included, is skipped token by token.
// The lexer swallows comments, strings (with interpolation), %-literals, regexes and heredocs.
grammar RubyMicro;

tokens { METHOD_NAME } // made by the lexer's methodName()

@lexer::members {
    private int lastType = -1;
    private boolean afterDef = false;
    private final java.util.ArrayDeque<String> heredocs = new java.util.ArrayDeque<>();

    private int charAt(int p) {
        int off = p - _input.index();
        return _input.LA(off >= 0 ? off + 1 : off);
    }

    private boolean atLineStart() {
        return _tokenStartCharIndex == 0 || charAt(_tokenStartCharIndex - 1) == '\n';
    }

    // A slash starts a regex unless it follows a value; after a name it does when written `f /re/`.
    private boolean regexAllowed() {
        switch (lastType) {
            case NUMBER: case RPAREN: case RBRACK: case RBRACE: case STRING: case GVAR: case IVAR:
                return false;
            case IDENT:
                int before = charAt(_tokenStartCharIndex - 1), after = charAt(_tokenStartCharIndex + 1);
                return (before == ' ' || before == '\t') && after != ' ' && after != '=';
            default:
                return true;
        }
    }

    private void heredocStarted() {
        heredocs.add(getText().replaceAll("^<<[~-]?['\"`]?|['\"`]$", ""));
    }

    // The method name after `def`: an optional receiver (`self.`, `Const.`) and a name or operator.
    private static final java.util.regex.Pattern METHOD_NAME_PATTERN = java.util.regex.Pattern.compile(
        "[ \\t]*((?:(?:[\\p{L}_][\\p{L}\\p{N}_]*)(?:\\.|::))?(?:[\\p{L}_][\\p{L}\\p{N}_]*[?!=]?"
        + "|\\[\\]=?|===?|=~|!=|!~|!|<=>|<=|>=|<<|>>|<|>|[+-]@|\\*\\*|[-+*/%~&|^`]))");

    private Token methodName() {
        StringBuilder rest = new StringBuilder();
        for (int i = 1; i <= 200 && _input.LA(i) != IntStream.EOF && _input.LA(i) != '\n'; i++) {
            rest.appendCodePoint(_input.LA(i));
        }
        java.util.regex.Matcher m = METHOD_NAME_PATTERN.matcher(rest);
        if (!m.lookingAt()) return null;
        for (int i = rest.codePointCount(0, m.start(1)); i > 0; i--) getInterpreter().consume(_input);
        int start = _input.index(), line = getLine(), column = getCharPositionInLine();
        for (int i = rest.codePointCount(m.start(1), m.end(1)); i > 0; i--) getInterpreter().consume(_input);
        return _factory.create(_tokenFactorySourcePair, RubyMicroParser.METHOD_NAME, null, Token.DEFAULT_CHANNEL, start,
                               _input.index() - 1, line, column);
    }

    // After the line that opened heredocs, skip their bodies up to each terminator line.
    @Override
    public Token nextToken() {
        Token t = afterDef ? methodName() : null;
        if (t == null) t = super.nextToken();
        if (t.getType() == NL) {
            while (!heredocs.isEmpty() && _input.LA(1) != IntStream.EOF) {
                StringBuilder line = new StringBuilder();
                while (_input.LA(1) != '\n' && _input.LA(1) != IntStream.EOF) {
                    line.appendCodePoint(_input.LA(1));
                    getInterpreter().consume(_input);
                }
                if (_input.LA(1) == '\n') getInterpreter().consume(_input);
                if (line.toString().trim().equals(heredocs.peek())) heredocs.poll();
            }
            heredocs.clear();
        }
        afterDef = t.getType() == DEF;
        lastType = t.getType();
        return t;
    }
}

translationunit : (method_definition | DEF | anything)* EOF ;

method_definition : DEF METHOD_NAME method_parameters? ;

method_parameters : LPAREN NL* (parameter_list NL*)? RPAREN
                  | parameter_list
                  ;

parameter_list : parameter (NL* COMMA NL* parameter)* ;

parameter : forwarding_args
          | no_keywords
          | collected_keyword_args
          | var_args
          | block_args
          | keyword_parameter
          | optional_parameter
          | destructured_parameter
          | function_argument_name
          ;

function_argument_name : IDENT ;

var_args : STAR function_argument_name? ;

collected_keyword_args : DSTAR function_argument_name? ;

no_keywords : DSTAR NIL ;

block_args : AMP function_argument_name? ;

forwarding_args : DOTS3 ;

keyword_parameter : function_argument_name COLON default_value? ;

optional_parameter : function_argument_name EQ default_value ;

destructured_parameter : LPAREN NL* parameter_list NL* RPAREN ;

default_value : (nested | ~(COMMA | NL | SEMI | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE))+ ;

nested : LPAREN nested_content* RPAREN
       | LBRACK nested_content* RBRACK
       | LBRACE nested_content* RBRACE
       ;

nested_content : nested | ~(LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

anything : ~(DEF | METHOD_NAME) ;

DEF : 'def' ;


NIL : 'nil' ;

BLOCK_COMMENT : {atLineStart()}? '=begin' .*? '\n=end' ~[\r\n]* -> skip ;
DATA_SECTION : {atLineStart()}? '__END__' ( [\r\n] [\u0000-\u{10FFFF}]* )? -> skip ;

IDENT : NAME [?!]? ;
IVAR : '@' '@'? NAME ;
GVAR : '$' ( NAME | [0-9]+ | ~[ \t\r\n] ) ;
SYMBOL : ':' NAME [?!=]? ;
NUMBER : [0-9] [0-9a-zA-Z_]* ( '.' [0-9] [0-9_]* )? ;

STRING : DQ_STRING | SQ_STRING
       | '`' ( '\\' . | INTERPOLATION | ~[`\\] )* '`'
       | '%' [qQwWiIsx]? ( '(' PARENS_BODY* ')' | '[' BRACKETS_BODY* ']' | '{' BRACES_BODY* '}' | '<' ANGLES_BODY* '>' )
       | '%' [qQwWiIsxr] ( '|' ~'|'* '|' | '!' ~'!'* '!' | '/' ~'/'* '/' )
       | '%r' ( '(' PARENS_BODY* ')' | '[' BRACKETS_BODY* ']' | '{' BRACES_BODY* '}' ) [a-z]*
       | {regexAllowed()}? '/' ( '\\' ~[\r\n] | INTERPOLATION | '[' ( '\\' . | ~[\]\\\r\n] )* ']' | ~[/\\\r\n[] )* '/' [a-z]*
       ;

HEREDOC_START : ( '<<' [~-] ( NAME | QUOTED_TERMINATOR ) | '<<' ( [A-Z_] [A-Z0-9_]* | QUOTED_TERMINATOR ) )
                { heredocStarted(); } ;

LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LBRACE : '{' ;
RBRACE : '}' ;
COMMA : ',' ;
EQ : '=' ;
COLON2 : '::' ;
COLON : ':' ;
DOTS3 : '...' ;
DOT : '.' ;
DSTAR : '**' ;
STAR : '*' ;
AMP : '&' ;
SEMI : ';' ;
NL : '\r'? '\n' | '\r' ;

COMMENT : '#' ~[\r\n]* -> skip ;
LINE_CONTINUATION : '\\' '\r'? '\n' -> skip ;
WS : [ \t\f]+ -> skip ;

OTHER : . ;

fragment NAME : [\p{L}_] [\p{L}\p{N}_]* ;
fragment QUOTED_TERMINATOR : '\'' ~['\r\n]+ '\'' | '"' ~["\r\n]+ '"' | '`' ~[`\r\n]+ '`' ;
fragment DQ_STRING : '"' ( '\\' . | INTERPOLATION | ~["\\] )* '"' ;
fragment SQ_STRING : '\'' ( '\\' . | ~['\\] )* '\'' ;
fragment INTERPOLATION : '#{' ( DQ_STRING | SQ_STRING | '{' BRACES_BODY* '}' | ~[{}"'] )* '}' ;
fragment PARENS_BODY : '\\' . | '(' PARENS_BODY* ')' | ~[()\\] ;
fragment BRACKETS_BODY : '\\' . | '[' BRACKETS_BODY* ']' | ~[[\]\\] ;
fragment BRACES_BODY : '\\' . | '{' BRACES_BODY* '}' | ~[{}\\] ;
fragment ANGLES_BODY : '\\' . | '<' ANGLES_BODY* '>' | ~[<>\\] ;
