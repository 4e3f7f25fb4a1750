// Micro grammar for PHP: finds functions, methods, closures and arrow functions with their
// parameters; everything else is skipped token by token.
grammar PHP;

@lexer::members {
    // Takes a heredoc or nowdoc body into the HEREDOC token, up to the first line that starts,
    // after optional indentation, with the closing label not followed by a name character.
    private void heredocBody() {
        String label = getText().replaceAll("[<'\"\\s]", "");
        while (_input.LA(1) != IntStream.EOF) {
            getInterpreter().consume(_input);
            if (_input.LA(-1) != '\n') continue;
            int i = 1;
            while (_input.LA(i) == ' ' || _input.LA(i) == '\t') i++;
            boolean closing = true;
            for (int k = 0; k < label.length(); k++) closing &= _input.LA(i + k) == label.charAt(k);
            int after = _input.LA(i + label.length());
            if (closing && !Character.isLetterOrDigit(after) && after != '_' && after < 0x80) {
                for (int k = 1; k < i + label.length(); k++) getInterpreter().consume(_input);
                return;
            }
        }
    }
}

translationunit : element* EOF ;

element : function_declaration | anything ;

anything : . ;

function_declaration
    : (FUNCTION | FN) AMP? identifier? LPAREN (function_param (COMMA function_param)* COMMA?)? RPAREN ;

function_param : param_with_default_value | variable_params | plain_param ;

plain_param : attribute* modifier* type_hint? AMP? VARIABLE ;

variable_params : attribute* modifier* type_hint? AMP? ELLIPSIS VARIABLE ;

param_with_default_value : plain_param ASSIGN default_value ;

attribute : ATTRIBUTE_START nested* RBRACK ;

modifier : PUBLIC | PRIVATE | PROTECTED | READONLY ;

type_hint : QUESTION? type_name (PIPE type_name)* ;

type_name : BACKSLASH? identifier (BACKSLASH identifier)* | LPAREN type_name (AMP type_name)* RPAREN ;

default_value : (group | ~(COMMA | RPAREN | LPAREN | LBRACK | RBRACK | ATTRIBUTE_START))+ ;

group : LPAREN nested* RPAREN | (LBRACK | ATTRIBUTE_START) nested* RBRACK ;

nested : group | ~(LPAREN | RPAREN | LBRACK | RBRACK | ATTRIBUTE_START) ;

identifier : ID | FN | PUBLIC | PRIVATE | PROTECTED | READONLY ;

FUNCTION : [fF][uU][nN][cC][tT][iI][oO][nN] ;
FN : [fF][nN] ;
PUBLIC : 'public' ;
PRIVATE : 'private' ;
PROTECTED : 'protected' ;
READONLY : 'readonly' ;
ATTRIBUTE_START : '#[' ;
ELLIPSIS : '...' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
COMMA : ',' ;
QUESTION : '?' ;
ASSIGN : '=' ;
AMP : '&' ;
PIPE : '|' ;
BACKSLASH : '\\' ;
VARIABLE : '$' [a-zA-Z_\u0080-\uFFFF] [a-zA-Z0-9_\u0080-\uFFFF]* ;
ID : [a-zA-Z_\u0080-\uFFFF] [a-zA-Z0-9_\u0080-\uFFFF]* ;
STRING : '"' (~["\\] | '\\' .)* '"' | '\'' (~['\\] | '\\' .)* '\'' ;
HEREDOC : '<<<' [ \t]* ['"]? [a-zA-Z_\u0080-\uFFFF] [a-zA-Z0-9_\u0080-\uFFFF]* ['"]? { heredocBody(); } ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : ('//' | '#' ~'[') ~[\r\n]* -> skip ;
WS : [ \t\r\n\u000B\u000C\u00A0\uFEFF]+ -> skip ;
OTHER : . ;
